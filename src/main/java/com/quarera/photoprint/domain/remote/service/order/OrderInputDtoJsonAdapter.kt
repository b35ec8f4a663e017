package com.quarera.photoprint.domain.remote.service.order

import fg.b0_2
import fg.m_2
import fg.p_2
import fg.x_2
import gg.b_2
import java.util.Objects
import mg.u_2

@Suppress("unused")
class OrderInputDtoJsonAdapter(
    moshi: x_2
) : m_2<OrderInputDto>() {
    private val options: p_2.a_2 = p_2.a_2.a(
        "id", "user", "items"
    )

    private val stringAdapter: m_2<String> =
        moshi.d(String::class.java, u_2.c, "id")

    private val orderUserInputDtoAdapter: m_2<OrderUserInputDto> =
        moshi.d(
            OrderUserInputDto::class.java, u_2.c,
            "user"
        )

    private val listOfOrderItemInputDtoAdapter: m_2<List<OrderItemInputDto>> =
        moshi.d(
            b0_2.e(List::class.java, OrderItemInputDto::class.java), u_2.c,
            "items"
        )

    /**
     * Reads an order object. The user and each item are decoded by their own adapters, so their
     * failures surface from inside those adapters.
     */
    override fun a(reader: p_2): OrderInputDto? {
        reader.c()
        var id: String? = null
        var user: OrderUserInputDto? = null
        var items: List<OrderItemInputDto>? = null
        while (reader.g()) {
            // Indices 0 to 2 map to "id", "user" and "items" in that order.
            when (reader.S(options)) {
                -1 -> {
                    reader.T()
                    reader.Y()
                }

                0 -> {
                    id = stringAdapter.a(reader)
                    if (id == null) {
                        throw b_2.n("id", "id", reader)
                    }
                }

                1 -> {
                    user = orderUserInputDtoAdapter.a(reader)
                    if (user == null) {
                        throw b_2.n("user", "user", reader)
                    }
                }

                2 -> {
                    // An empty JSON array is accepted; only null or a missing key fails.
                    items = listOfOrderItemInputDtoAdapter.a(reader)
                    if (items == null) {
                        throw b_2.n("items", "items", reader)
                    }
                }
            }
        }
        // Each required field is checked once the object is closed, which reports the first
        // missing one in declaration order.
        reader.e()
        if (id == null) {
            throw b_2.h("id", "id", reader)
        }
        if (user == null) {
            throw b_2.h("user", "user", reader)
        }
        if (items == null) {
            throw b_2.h("items", "items", reader)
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
    override fun d(writer: fg.u_2, value_: OrderInputDto?) {
        val value_ = Objects.requireNonNull(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.c()
        writer.j("id")
        stringAdapter.d(writer, value_.id)
        writer.j("user")
        orderUserInputDtoAdapter.d(writer, value_.user)
        writer.j("items")
        listOfOrderItemInputDtoAdapter.d(writer, value_.items)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderInputDto)"
    }
}
