/*
 * Converts SizeDto to and from a JSON object with the float keys min and max, using one primitive
 * float adapter for both.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SizeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SizeDto>() {
    private val options =
        JsonReader.Options.of("min", "max")

    /**
     * Requested with javaPrimitiveType, so this is the primitive float adapter. The "min" argument
     * also covers max.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "min")

    override fun fromJson(reader: JsonReader): SizeDto {
        reader.beginObject()
        var min: Float? = null
        var max: Float? = null
        while (reader.hasNext()) {
            // For {"min":10,"max":30,"unit":"cm"}, selectName yields 0, 1 and then -1, so unit is
            // skipped and the result is SizeDto(10f, 30f).
            when (reader.selectName(options)) {
                0 -> min = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
                1 -> max = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty here. No order between min and max is checked, so a
        // min above max passes.
        return SizeDto(
                min = min ?: throw Util.missingProperty("min", "min", reader),
                max = max ?: throw Util.missingProperty("max", "max", reader))
    }

    override fun toJson(writer: JsonWriter, value: SizeDto?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(SizeDto)"
}
