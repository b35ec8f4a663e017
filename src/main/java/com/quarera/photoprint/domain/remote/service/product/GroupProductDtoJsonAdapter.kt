/*
 * Converts GroupProductDto to and from a JSON object with three required keys. One string adapter
 * is shared between "id" and "projectionUrl", and Moshi's adapter for primitive boolean handles
 * "default". fromJson fills nullable locals as keys arrive in any order, skips unknown keys, and
 * checks for missing keys only after the object ends. toJson writes id, default and projectionUrl
 * in that fixed order.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupProductDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GroupProductDto>() {
    /**
     * Indexes 0, 1 and 2 map to the when branches in fromJson; reordering this list without them
     * would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "default", "projectionUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "default"
    )

    override fun toString(): String = "GeneratedJsonAdapter(GroupProductDto)"

    override fun fromJson(reader: JsonReader): GroupProductDto {
        reader.beginObject()

        var id: String? = null
        var isDefault: Boolean? = null
        var projectionUrl: String? = null
        while (reader.hasNext()) {
            // For {"projectionUrl":"u","id":"p1","default":false} the branches run as 2, 0, then
            // 1, and the constructor below receives all three.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip both its name and value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> isDefault = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("default", "default", reader)

                2 -> projectionUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("projectionUrl", "projectionUrl", reader)
            }
        }
        reader.endObject()

        // The Kotlin property isDefault is read from and written to the JSON key "default".
        return GroupProductDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isDefault = isDefault ?: throw Util.missingProperty("default", "default", reader),
            projectionUrl = projectionUrl ?: throw Util.missingProperty("projectionUrl", "projectionUrl", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupProductDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("default")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("projectionUrl")
        stringAdapter.toJson(writer, value.projectionUrl)
        writer.endObject()
    }
}
