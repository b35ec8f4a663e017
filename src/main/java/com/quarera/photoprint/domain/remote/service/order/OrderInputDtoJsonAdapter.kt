/*
 * Maps OrderInputDto to and from a JSON object with "id", "user" and "items" keys using Moshi's
 * streaming reader and writer. The nested user object and the item list are not parsed here. Each
 * goes to a delegate adapter obtained from Moshi at construction, so those adapters decide their
 * shape. fromJson accepts keys in any order and fails unless all three are present and non-null;
 * toJson writes them in the order id, user, items.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Types as b0_2
import com.squareup.moshi.JsonAdapter as m_2
import com.squareup.moshi.JsonReader as p_2
import com.squareup.moshi.Moshi as x_2
import com.squareup.moshi.internal.Util as b_2
import java.util.Objects

@Suppress("unused")
class OrderInputDtoJsonAdapter(
    moshi: x_2
) : m_2<OrderInputDto>() {
    private val options: p_2.Options = p_2.Options.of(
        "id", "user", "items"
    )

    private val stringAdapter: m_2<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val orderUserInputDtoAdapter: m_2<OrderUserInputDto> =
        moshi.adapter(
            OrderUserInputDto::class.java, emptySet(),
            "user"
        )

    /**
     * Uses Types.newParameterizedType so that Moshi resolves an adapter for
     * List<OrderItemInputDto> rather than a raw List.
     */
    private val listOfOrderItemInputDtoAdapter: m_2<List<OrderItemInputDto>> =
        moshi.adapter(
            b0_2.newParameterizedType(List::class.java, OrderItemInputDto::class.java), emptySet(),
            "items"
        )

    /**
     * An empty items array is accepted as an empty list; only a null or absent items key is
     * rejected. Example: {"id":"o1","user":{...},"items":[]} returns an OrderInputDto with no
     * items.
     */
    override fun fromJson(reader: p_2): OrderInputDto? {
        reader.beginObject()
        var id: String? = null
        var user: OrderUserInputDto? = null
        var items: List<OrderItemInputDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw b_2.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    user = orderUserInputDtoAdapter.fromJson(reader)
                    if (user == null) {
                        throw b_2.unexpectedNull("user", "user", reader)
                    }
                }

                2 -> {
                    items = listOfOrderItemInputDtoAdapter.fromJson(reader)
                    if (items == null) {
                        throw b_2.unexpectedNull("items", "items", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Missing-key checks run in declaration order after the object is closed, so if both id
        // and items are absent, the exception names id.
        if (id == null) {
            throw b_2.missingProperty("id", "id", reader)
        }
        if (user == null) {
            throw b_2.missingProperty("user", "user", reader)
        }
        if (items == null) {
            throw b_2.missingProperty("items", "items", reader)
        }
        return OrderInputDto(
            id = id,
            user = user,
            items = items
        )
    }

    /**
     * A null value throws NullPointerException. The user and items values are written through
     * their delegates, which decide the nested layout.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: OrderInputDto?) {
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
