/*
 * Reads and writes GroupLabelFileModel as a JSON object holding a single name string. fromJson
 * skips every key other than name, rejects a JSON null for it and throws when the object ends
 * without it. toJson writes just that one key.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class GroupLabelFileModelJsonAdapter(moshi: Moshi) : JsonAdapter<GroupLabelFileModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(GroupLabelFileModel)"

    /**
     * A duplicated name key overwrites the earlier value. An empty object {} reaches the
     * constructor with name still null and throws missingProperty.
     */
    override fun fromJson(reader: JsonReader): GroupLabelFileModel {
        reader.beginObject()

        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name",
                            "name", reader)

            }
        }
        reader.endObject()
        return GroupLabelFileModel(
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * Throws on a null model rather than emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GroupLabelFileModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
