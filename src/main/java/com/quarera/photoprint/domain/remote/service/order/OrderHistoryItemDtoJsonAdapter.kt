package com.quarera.photoprint.domain.remote.service.order

import fg.b0_2
import fg.m_2
import fg.p_2
import fg.x_2
import gg.b_2
import java.util.Objects
import mg.u_2

@Suppress("unused")
class OrderHistoryItemDtoJsonAdapter(
    moshi: x_2
) : m_2<OrderHistoryItemDto>() {
    /**
     * Key names exactly as they appear in the JSON; their positions are the indices matched in the
     * read method.
     */
    private val options: p_2.a_2 = p_2.a_2.a(
        "id", "dateCreation", "status",
        "itemCount", "price", "previewImages"
    )

    private val stringAdapter: m_2<String> =
        moshi.d(String::class.java, u_2.c, "id")

    private val longAdapter: m_2<Long> =
        moshi.d(Long::class.javaPrimitiveType!!, u_2.c, "creationDate")

    private val intAdapter: m_2<Int> =
        moshi.d(Int::class.javaPrimitiveType!!, u_2.c, "itemCount")

    private val orderHistoryPriceDtoAdapter: m_2<OrderHistoryPriceDto> =
        moshi.d(
            OrderHistoryPriceDto::class.java, u_2.c,
            "price"
        )

    private val listOfStringAdapter: m_2<List<String>> =
        moshi.d(
            b0_2.e(List::class.java, String::class.java), u_2.c,
            "previewImages"
        )

    /**
     * Reads one JSON object into an item. Every field is required; a key given as JSON null fails
     * at that key, and a key never seen fails after the whole object is read.
     */
    override fun a(reader: p_2): OrderHistoryItemDto? {
        reader.c()
        var id: String? = null
        var creationDate: Long? = null
        var status: String? = null
        var itemCount: Int? = null
        var price: OrderHistoryPriceDto? = null
        var previewImages: List<String>? = null
        while (reader.g()) {
            // The index is the position in options, so the branches below must stay in the same
            // order as the names listed there.
            when (reader.S(options)) {
                -1 -> {
                    // Unknown keys have their name and value skipped, so extra fields from the
                    // server are ignored rather than rejected.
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
                    // The JSON key is "dateCreation" but the property is creationDate, which is
                    // why the errors carry both names.
                    creationDate = longAdapter.a(reader)
                    if (creationDate == null) {
                        throw b_2.n("creationDate", "dateCreation", reader)
                    }
                }

                2 -> {
                    status = stringAdapter.a(reader)
                    if (status == null) {
                        throw b_2.n("status", "status", reader)
                    }
                }

                3 -> {
                    itemCount = intAdapter.a(reader)
                    if (itemCount == null) {
                        throw b_2.n("itemCount", "itemCount", reader)
                    }
                }

                4 -> {
                    price = orderHistoryPriceDtoAdapter.a(reader)
                    if (price == null) {
                        throw b_2.n("price", "price", reader)
                    }
                }

                5 -> {
                    previewImages = listOfStringAdapter.a(reader)
                    if (previewImages == null) {
                        throw b_2.n("previewImages", "previewImages", reader)
                    }
                }
            }
        }
        // Missing fields are only checked after the closing brace, so a duplicate key simply keeps
        // its last value.
        reader.e()
        if (id == null) {
            throw b_2.h("id", "id", reader)
        }
        if (creationDate == null) {
            throw b_2.h("creationDate", "dateCreation", reader)
        }
        if (status == null) {
            throw b_2.h("status", "status", reader)
        }
        if (itemCount == null) {
            throw b_2.h("itemCount", "itemCount", reader)
        }
        if (price == null) {
            throw b_2.h("price", "price", reader)
        }
        if (previewImages == null) {
            throw b_2.h("previewImages", "previewImages", reader)
        }
        return OrderHistoryItemDto(
            id = id,
            creationDate = creationDate.toLong(),
            status = status,
            itemCount = itemCount.toInt(),
            price = price,
            previewImages = previewImages
        )
    }

    /**
     * Writes keys in the same order as options; a null item is rejected here rather than written
     * as JSON null.
     */
    override fun d(writer: fg.u_2, value_: OrderHistoryItemDto?) {
        val value_ = Objects.requireNonNull(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.c()
        writer.j("id")
        stringAdapter.d(writer, value_.id)
        writer.j("dateCreation")
        longAdapter.d(writer, value_.creationDate)
        writer.j("status")
        stringAdapter.d(writer, value_.status)
        writer.j("itemCount")
        // This call writes itemCount and then the "price" name, which is why no separate name call
        // comes before the price value below.
        b.b_2.c(
            value_.itemCount, intAdapter, writer,
            "price"
        )
        orderHistoryPriceDtoAdapter.d(writer, value_.price)
        writer.j("previewImages")
        listOfStringAdapter.d(writer, value_.previewImages)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderHistoryItemDto)"
    }
}
