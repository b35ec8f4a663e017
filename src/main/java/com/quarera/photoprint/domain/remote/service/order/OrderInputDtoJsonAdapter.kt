package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("unused")
class OrderInputDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderInputDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "user", "items"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val orderUserInputDtoAdapter: JsonAdapter<OrderUserInputDto> =
        moshi.adapter(
            OrderUserInputDto::class.java, emptySet(),
            "user"
        )

    private val listOfOrderItemInputDtoAdapter: JsonAdapter<List<OrderItemInputDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OrderItemInputDto::class.java), emptySet(),
            "items"
        )

    /**
     * Reads an order object. The user and each item are decoded by their own adapters, so their
     * failures surface from inside those adapters.
     */
    override fun fromJson(reader: JsonReader): OrderInputDto? {
        reader.beginObject()
        var id: String? = null
        var user: OrderUserInputDto? = null
        var items: List<OrderItemInputDto>? = null
        while (reader.hasNext()) {
            // Indices 0 to 2 map to "id", "user" and "items" in that order.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    user = orderUserInputDtoAdapter.fromJson(reader)
                    if (user == null) {
                        throw Util.unexpectedNull("user", "user", reader)
                    }
                }

                2 -> {
                    // An empty JSON array is accepted; only null or a missing key fails.
                    items = listOfOrderItemInputDtoAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
            }
        }
        // Each required field is checked once the object is closed, which reports the first
        // missing one in declaration order.
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (user == null) {
            throw Util.missingProperty("user", "user", reader)
        }
        if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        }
        return OrderInputDto(
            id = id,
            user = user,
            items = items
        )
    }

    /**
     * Writes id, user and items in that order and closes the object; null input is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: OrderInputDto?) {
        val value_ = Objects.requireNonNull<OrderInputDto>(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("user")
        orderUserInputDtoAdapter.toJson(writer, value_.user)
        writer.name("items")
        listOfOrderItemInputDtoAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderInputDto)"
    }
}
