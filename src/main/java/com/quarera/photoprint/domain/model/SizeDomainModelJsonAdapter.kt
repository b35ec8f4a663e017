/*
 * Reads and writes SizeDomainModel as a two-key JSON object for Moshi. fromJson gathers min and
 * max into locals with one primitive Float adapter, skips any other keys, and builds the model
 * only after the object closes. toJson writes min, then max.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SizeDomainModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SizeDomainModel>() {
    /**
     * Positions 0 and 1 are the case numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "min")

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("SizeDomainModel").append(')') }

    override fun fromJson(reader: JsonReader): SizeDomainModel {
        reader.beginObject()
        var min: Float? = null
        var max: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Both keys are required. A JSON null fails here, and an absent key fails with
                // missingProperty when the model is built.
                0 ->

                    min =
                        floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("min", "min", reader)

                1 ->

                    max =
                        floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("max", "max", reader)
            }
        }
        reader.endObject()
        // Example: {"min": 10, "max": 20} gives SizeDomainModel(10f, 20f), while {"min": 10}
        // throws for max.
        return SizeDomainModel(
            min = min?.toFloat() ?: throw Util.missingProperty("min", "min", reader),
            max = max?.toFloat() ?: throw Util.missingProperty("max", "max", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SizeDomainModel?,
    ) {
        // A null model is refused; wrap the adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        floatAdapter.toJson(writer, value.min)
        writer.name("max")
        floatAdapter.toJson(writer, value.max)
        writer.endObject()
    }
}
