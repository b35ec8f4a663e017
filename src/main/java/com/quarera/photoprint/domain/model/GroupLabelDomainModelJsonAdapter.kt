/*
 * Reads and writes GroupLabelDomainModel as a JSON object with a single name key, using Moshi's
 * String adapter for the value. Unknown keys are skipped, and reading fails if name is missing or
 * null.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupLabelDomainModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupLabelDomainModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): GroupLabelDomainModel {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only name matches, at index 0; every other key returns -1 and is skipped along with
            // its value.
            when (reader.selectName(this.options)) {
                0 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so name may appear anywhere in the object.
        return GroupLabelDomainModel(name = name ?: throw Util.missingProperty("name", "name", reader))
    }

    override fun toJson(writer: JsonWriter, value: GroupLabelDomainModel?) {
        // Writing null is refused; wrap the adapter with nullSafe to allow it.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(GroupLabelDomainModel)"
}
