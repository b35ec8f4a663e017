/*
 * Converts LabelDto to and from a JSON object with required "name" and "shortName" strings, one
 * string adapter serving both. fromJson takes the keys in any order, skips unknown ones and builds
 * the result only after the object closes, failing if either key is absent or null. toJson always
 * writes name before shortName.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LabelDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LabelDto>() {
    /**
     * "name" is index 0 and "shortName" index 1, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "shortName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun toString(): String = "GeneratedJsonAdapter(LabelDto)"

    override fun fromJson(reader: JsonReader): LabelDto {
        reader.beginObject()

        var name: String? = null
        var shortName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip both its name and value.
                    reader.skipName()
                    reader.skipValue()
                }

                // Both branches read with the same stringAdapter; a repeated key simply overwrites
                // the earlier value.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                1 -> shortName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shortName", "shortName", reader)
            }
        }
        reader.endObject()

        // With only {"name":"A4"} present, name is set but shortName stays null, so construction
        // throws for "shortName".
        return LabelDto(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            shortName = shortName ?: throw Util.missingProperty("shortName", "shortName", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: LabelDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("shortName")
        stringAdapter.toJson(writer, value.shortName)
        writer.endObject()
    }
}
