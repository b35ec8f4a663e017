/*
 * Reads and writes BordersDto as a JSON object with one required "outer" key, handing the nested
 * value to whatever adapter Moshi supplies for OuterBorderDto. fromJson takes keys in any order,
 * skips unknown ones, and builds the result only after the object is closed. toJson always writes
 * the key.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BordersDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BordersDto>() {
    /**
     * Index 0 here must match the when branch in fromJson that fills outer.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("outer")

    private val outerBorderDtoAdapter: JsonAdapter<OuterBorderDto> = moshi.adapter(
        OuterBorderDto::class.java,
        emptySet(),
        "outer"
    )

    override fun toString(): String = "GeneratedJsonAdapter(BordersDto)"

    override fun fromJson(reader: JsonReader): BordersDto {
        reader.beginObject()

        var outer: OuterBorderDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip both its name and value.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated "outer" key overwrites the earlier value, so the last one wins.
                0 -> outer = outerBorderDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("outer", "outer", reader)
            }
        }
        reader.endObject()

        // An object without "outer", such as {}, leaves outer null and fails here.
        return BordersDto(
            outer = outer ?: throw Util.missingProperty("outer", "outer", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BordersDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("outer")
        outerBorderDtoAdapter.toJson(writer, value.outer)
        writer.endObject()
    }
}
