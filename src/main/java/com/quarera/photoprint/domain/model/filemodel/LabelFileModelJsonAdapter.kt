/*
 * Converts LabelFileModel to and from a JSON object with two string keys, name and shortName. A
 * single string adapter reads and writes both. fromJson collects them in any order, skipping other
 * keys, and builds the model only when both are present and non-null. toJson writes name before
 * shortName.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class LabelFileModelJsonAdapter(moshi: Moshi) : JsonAdapter<LabelFileModel>() {
    /**
     * name maps to index 0 and shortName to index 1 in the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "shortName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(LabelFileModel)"

    override fun fromJson(reader: JsonReader): LabelFileModel {
        reader.beginObject()

        // Both locals start null. An object carrying only name, such as {"name":"A4"}, finishes
        // the loop with shortName null and fails at construction.
        var name: String? = null
        var shortName: String? = null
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

                1 -> shortName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "shortName", "shortName", reader)

            }
        }
        reader.endObject()
        return LabelFileModel(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            shortName = shortName ?: throw Util.missingProperty("shortName", "shortName", reader)
        )
    }

    /**
     * Writes both keys every time, so the output always passes this adapter's own fromJson checks.
     */
    override fun toJson(writer: JsonWriter, value_: LabelFileModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("shortName")
        stringAdapter.toJson(writer, value_.shortName)
        writer.endObject()
    }
}
