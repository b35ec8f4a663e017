/*
 * Reads and writes LabelDomainModel as a JSON object with two required string keys, name and
 * shortName, both handled by one String adapter from Moshi. Values are kept in nullable locals
 * while the object is read and checked once it closes, so key order does not matter and unknown
 * keys are ignored. A key that is present but null fails at once; a key that is absent fails after
 * endObject.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LabelDomainModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LabelDomainModel>() {

    /**
     * Index 0 is name and index 1 is shortName, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "shortName")

    /**
     * Shared by name and shortName, since both fields are Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): LabelDomainModel {
        var name: String? = null
        var shortName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside options return -1 and are skipped; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    shortName = this.stringAdapter.fromJson(reader)
                    if (shortName == null) {
                        throw Util.unexpectedNull("shortName", "shortName", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are checked here, in declaration order, so when both are absent the error
        // names name.
        return LabelDomainModel(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            shortName = shortName ?: throw Util.missingProperty("shortName", "shortName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LabelDomainModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("shortName")
        this.stringAdapter.toJson(writer, value.shortName)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(LabelDomainModel)"
}
