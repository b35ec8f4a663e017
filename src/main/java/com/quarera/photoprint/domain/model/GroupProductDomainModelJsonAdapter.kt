/*
 * Converts GroupProductDomainModel to and from a JSON object with four required keys. Three of
 * them are strings and share one String adapter; default uses the primitive boolean adapter.
 * Reading gathers values in any order and checks for missing keys only once the object is closed.
 * Writing emits the keys in a fixed order.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupProductDomainModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupProductDomainModel>() {

    /**
     * The index of each name here must match the when branch that handles it: 0 is id, 1 is
     * shortName, 2 is default and 3 is projectionUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "shortName", "default", "projectionUrl")

    /**
     * This one String adapter reads and writes id, shortName and projectionUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "default")

    override fun fromJson(reader: JsonReader): GroupProductDomainModel {
        var id: String? = null
        var shortName: String? = null
        var isDefault: Boolean? = null
        var projectionUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name not in options gives -1 and is not consumed, so the -1 branch must skip
            // both the name and its value.
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    shortName = this.stringAdapter.fromJson(reader)
                    if (shortName == null) {
                        throw Util.unexpectedNull("shortName", "shortName", reader)
                    }
                }
                2 -> {
                    isDefault = this.booleanAdapter.fromJson(reader)
                    if (isDefault == null) {
                        throw Util.unexpectedNull("default", "default", reader)
                    }
                }
                3 -> {
                    projectionUrl = this.stringAdapter.fromJson(reader)
                    if (projectionUrl == null) {
                        throw Util.unexpectedNull("projectionUrl", "projectionUrl", reader)
                    }
                }
                -1 -> {
                    // Skipping the whole value keeps the reader in position even when an unknown
                    // key holds a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with id, shortName and projectionUrl but no default throws
        // missingProperty for default here, after the full object has been read.
        return GroupProductDomainModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            shortName = shortName ?: throw Util.missingProperty("shortName", "shortName", reader),
            isDefault = isDefault ?: throw Util.missingProperty("default", "default", reader),
            projectionUrl = projectionUrl ?: throw Util.missingProperty("projectionUrl", "projectionUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupProductDomainModel?) {
        // A null model is refused; only a nullSafe wrapper can write null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Output order is always id, shortName, default, projectionUrl, whatever order the input
        // had.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("shortName")
        this.stringAdapter.toJson(writer, value.shortName)
        writer.name("default")
        this.booleanAdapter.toJson(writer, value.isDefault)
        writer.name("projectionUrl")
        this.stringAdapter.toJson(writer, value.projectionUrl)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(GroupProductDomainModel)"
}
