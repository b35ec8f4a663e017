/*
 * Reads and writes SpecsDto as a JSON object with a required "size" and an optional "borders".
 * Each nested value goes to an adapter taken from the Moshi instance at construction. fromJson
 * walks the object once and checks that size was seen before building the result, while toJson
 * writes both names in fixed order.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpecsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SpecsDto>() {
    /**
     * The position of each name here is the number selectName returns below: 0 for "size", 1 for
     * "borders", and -1 for any other name.
     */
    private val options = JsonReader.Options.of("size", "borders")

    private val sizeDtoAdapter: JsonAdapter<SizeDto> = moshi.adapter(SizeDto::class.java, emptySet(), "size")

    private val nullableBordersDtoAdapter: JsonAdapter<BordersDto?> =
        moshi.adapter(BordersDto::class.java, emptySet(), "borders")

    override fun fromJson(reader: JsonReader): SpecsDto {
        reader.beginObject()
        var size: SizeDto? = null
        var borders: BordersDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for size throws at once, but an absent size is caught only
                // after endObject. A repeated key overwrites the earlier value.
                0 -> size = sizeDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                1 -> borders = nullableBordersDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpecsDto(
            size = size ?: throw Util.missingProperty("size", "size", reader),
            borders = borders
        )
    }

    override fun toJson(writer: JsonWriter, value: SpecsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("size")
        sizeDtoAdapter.toJson(writer, value.size)
        writer.name("borders")
        // The "borders" name is written even when value.borders is null, and that null is passed
        // on to the nullable adapter.
        nullableBordersDtoAdapter.toJson(writer, value.borders)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SpecsDto").append(')')
    }
}
