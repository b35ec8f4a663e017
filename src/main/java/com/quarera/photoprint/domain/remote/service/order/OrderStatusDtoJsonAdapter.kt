/*
 * Converts OrderStatusDto to and from JSON. fromJson matches keys by their index in options and
 * skips any other key. Once the object ends it checks that both values arrived; toJson writes them
 * back in a fixed order.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of [OrderStatusDto], in the shape of its generated siblings: every field is a required,
 * non-null string; unknown keys are skipped.
 */
class OrderStatusDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderStatusDto>() {
    /**
     * Index 0 is "id" and index 1 is "status"; the when branches below rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status")

    /**
     * One String adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(OrderStatusDto)"

    override fun fromJson(reader: JsonReader): OrderStatusDto {
        var id: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // An explicit null fails here with unexpectedNull; a repeated key keeps its last
                // value.
                1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so an absent key fails with missingProperty. For example,
        // {"id":"7"} fails on status.
        return OrderStatusDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderStatusDto?) {
        // Null is refused; wrap with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
