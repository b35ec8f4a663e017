/*
 * Converts the order product object, with keys id and labels, to and from OrderDetailsProductDto,
 * and hands the labels value to Moshi's adapter for OrderDetailsLabelDto. fromJson scans every
 * key, skips unknown ones and keeps the last value seen for a repeated key, then checks that both
 * fields were set before it builds the object. An explicit null fails inside the loop with
 * Util.unexpectedNull, while an absent key fails after endObject with Util.missingProperty, so the
 * two cases give different errors.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailsProductDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderDetailsProductDto>() {
    private val options = JsonReader.Options.of("id", "labels")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "id")

    /**
     * This adapter is looked up from the Moshi instance when this adapter is constructed, so Moshi
     * must be able to supply an adapter for OrderDetailsLabelDto at that point.
     */
    private val orderDetailsLabelDtoAdapter = moshi.adapter<OrderDetailsLabelDto>(OrderDetailsLabelDto::class.java,
        emptySet(), "labels")

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderDetailsProductDto)"
    }
    override fun fromJson(reader: JsonReader): OrderDetailsProductDto {
        var id: String? = null
        var labels: OrderDetailsLabelDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown key: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id",
                            reader)
                    }
                }
                1 -> {
                    labels = orderDetailsLabelDtoAdapter.fromJson(reader)
                    if (labels == null) {
                        throw Util.unexpectedNull("labels",
                            "labels", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        // For example, {"id":"p1"} passes the loop but reaches this point with labels still null,
        // and missingProperty is thrown for labels.
        if (labels == null) {
            throw Util.missingProperty("labels",
                "labels", reader)
        }
        return OrderDetailsProductDto(id, labels)
    }

    override fun toJson(writer: JsonWriter,
            value_: OrderDetailsProductDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("labels")
        this.orderDetailsLabelDtoAdapter.toJson(writer, value_.labels)
        writer.endObject()
    }
}
