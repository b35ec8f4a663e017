/*
 * Converts a price object with a currency string and a list of tiers between JSON and
 * PriceDomainModel. The reader loop matches each key against the options table by index, hands the
 * value to the matching delegate adapter and keeps the result in a local. Missing keys are
 * reported only after the object closes, and then the model is built. toJson writes the same two
 * keys in a fixed order through the same delegates, which are built once in the constructor.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PriceDomainModelJsonAdapter(moshi: Moshi) : JsonAdapter<PriceDomainModel>() {
    /**
     * The position of each name is the index selectName returns, so 0 must stay currency and 1
     * must stay tiers to match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "tiers")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    private val listOfTiersDomainModelAdapter: JsonAdapter<List<TiersDomainModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TiersDomainModel::class.java,
            ),
            emptySet(),
            "tiers",
        )

    override fun fromJson(reader: JsonReader): PriceDomainModel {
        reader.beginObject()

        var currency: String? = null
        var tiers: List<TiersDomainModel>? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value. An
            // empty tiers array is accepted; only null or an absent key fails.
            when (reader.selectName(options)) {
                0 -> currency =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currency", "currency", reader)

                1 -> tiers =
                    listOfTiersDomainModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tiers", "tiers", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PriceDomainModel(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            tiers = tiers ?: throw Util.missingProperty("tiers", "tiers", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PriceDomainModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("tiers")
        listOfTiersDomainModelAdapter.toJson(writer, value.tiers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PriceDomainModel)"
}
