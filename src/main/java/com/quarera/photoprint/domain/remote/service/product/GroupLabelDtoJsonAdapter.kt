/*
 * Reads and writes GroupLabelDto as a JSON object whose only recognised key is "name"; any other
 * key is skipped on read and never written.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupLabelDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GroupLabelDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GroupLabelDto)"

    override fun fromJson(reader: JsonReader): GroupLabelDto {
        reader.beginObject()

        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip both its name and value.
                    reader.skipName()
                    reader.skipValue()
                }

                // JSON null for "name" throws at once rather than leaving name null, and a second
                // "name" key replaces the first.
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
            }
        }
        reader.endObject()

        // Because this check runs after endObject, a missing name is reported only once the whole
        // object, unknown keys included, has been consumed.
        return GroupLabelDto(
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupLabelDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The output always holds exactly one key, e.g. {"name":"Prints"}.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
