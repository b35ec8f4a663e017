/*
 * Converts an order-history response, a JSON object holding a single orders array, to and from
 * OrderHistoryDto. The list adapter is built for List<OrderHistoryItemDto>, so each element goes
 * to the item adapter that Moshi resolves. fromJson requires the orders key to be present and
 * non-null, and toJson writes it back as the only key.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderHistoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderHistoryDto>() {
    private val options = JsonReader.Options.of("orders")

    private val listOfOrderHistoryItemDtoAdapter: JsonAdapter<List<OrderHistoryItemDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderHistoryItemDto::class.java), emptySet(), "ordersList")

    /**
     * The return type is nullable, but every path either returns a DTO or throws.
     */
    override fun fromJson(reader: JsonReader): OrderHistoryDto? {
        var ordersList: List<OrderHistoryItemDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Error messages name both the Kotlin property ordersList and the JSON key orders.
                // An empty array is accepted and yields an empty list.
                0 -> ordersList = this.listOfOrderHistoryItemDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ordersList", "orders", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        return OrderHistoryDto(
            ordersList = ordersList ?: throw Util.missingProperty("ordersList", "orders", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderHistoryDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("orders")
        listOfOrderHistoryItemDtoAdapter.toJson(writer, value.ordersList)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("OrderHistoryDto").append(')')
        }
    }
}
