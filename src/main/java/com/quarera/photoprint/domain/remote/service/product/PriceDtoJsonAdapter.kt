/*
 * Converts PriceDto to and from a JSON object with the keys currency and tiers. fromJson reads the
 * currency with a string adapter and the tiers with a list adapter built for List<TiersDto>. It
 * keeps each value in a local and rejects a null or missing value for either key. toJson writes
 * both keys in that order.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PriceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PriceDto>() {

    private val options =
        JsonReader.Options.of("currency", "tiers")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")
    /**
     * Types.newParameterizedType builds the List<TiersDto> type, so Moshi returns a list adapter
     * that uses the TiersDto adapter for each element.
     */
    private val listOfTiersDtoAdapter: JsonAdapter<List<TiersDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TiersDto::class.java), emptySet(),
                "tiers")

    override fun fromJson(reader: JsonReader): PriceDto {
        reader.beginObject()
        var currency: String? = null
        // The local is named prices but holds the tiers value, which is passed to the tiers
        // parameter below.
        var prices: List<TiersDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency",
                            reader)
                1 -> prices =
                    listOfTiersDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tiers",
                            "tiers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after endObject, so an object such as {"currency":"EUR"} is read in full
        // before missingProperty reports tiers.
        return PriceDto(
                currency = currency
                        ?: throw Util.missingProperty("currency", "currency", reader),
                tiers = prices
                        ?: throw Util.missingProperty("tiers", "tiers", reader)
                       )
    }

    override fun toJson(writer: JsonWriter, value: PriceDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("tiers")
        listOfTiersDtoAdapter.toJson(writer, value.tiers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PriceDto)"
}
