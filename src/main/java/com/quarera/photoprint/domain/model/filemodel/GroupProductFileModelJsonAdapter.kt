/*
 * Converts GroupProductFileModel, the element type of a group's products list, to and from a JSON
 * object. fromJson reads keys in any order, matches them by index against the options table and
 * skips unknown ones. It constructs the model only after the object closes. toJson writes id,
 * default and projectionUrl in that fixed order, and one string adapter serves both string fields.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class GroupProductFileModelJsonAdapter(moshi: Moshi) : JsonAdapter<GroupProductFileModel>() {
    /**
     * The order sets the selectName indexes: id 0, default 1, projectionUrl 2. For example, a
     * projectionUrl key yields 2 and lands in the third branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "default", "projectionUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(), "default")

    override fun toString(): String = "GeneratedJsonAdapter(GroupProductFileModel)"

    override fun fromJson(reader: JsonReader): GroupProductFileModel {
        reader.beginObject()

        var id: String? = null
        var isDefault: Boolean? = null
        var projectionUrl: String? = null
        while (reader.hasNext()) {
            // A key present with a JSON null throws unexpectedNull on the spot; a key that is
            // absent is caught only after the loop.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id",
                            "id", reader)

                1 -> isDefault = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("default",
                            "default", reader)

                2 -> projectionUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("projectionUrl", "projectionUrl",
                            reader)

            }
        }
        reader.endObject()
        // The object {"id":"p1","default":false} ends with projectionUrl still null, so
        // construction throws missingProperty for projectionUrl.
        return GroupProductFileModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isDefault = isDefault ?: throw Util.missingProperty("default", "default", reader),
            projectionUrl = projectionUrl ?: throw Util.missingProperty("projectionUrl",
                "projectionUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupProductFileModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("default")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.name("projectionUrl")
        stringAdapter.toJson(writer, value_.projectionUrl)
        writer.endObject()
    }
}
