package com.quarera.photoprint.domain.remote.service.order

import androidx.recyclerview.widget.o_2
import fg.m_2
import fg.p_2
import fg.x_2
import gg.b_2
import java.util.Objects
import mg.u_2

@Suppress("unused")
class OrderHistoryPriceDtoJsonAdapter(
    moshi: x_2
) : m_2<OrderHistoryPriceDto>() {
    private val options: p_2.a_2 = p_2.a_2.a(
        "currency", "total"
    )

    private val stringAdapter: m_2<String> =
        moshi.d(String::class.java, u_2.c, "currency")

    private val floatAdapter: m_2<Float> =
        moshi.d(Float::class.javaPrimitiveType!!, u_2.c, "total")

    /**
     * Reads one price object; currency and total must both be present and non-null, and any other
     * keys are skipped.
     */
    override fun a(reader: p_2): OrderHistoryPriceDto? {
        reader.c()
        var currency: String? = null
        var total: Float? = null
        while (reader.g()) {
            // Index 0 is "currency" and 1 is "total", following the order in options.
            when (reader.S(options)) {
                -1 -> {
                    reader.T()
                    reader.Y()
                }

                0 -> {
                    currency = stringAdapter.a(reader)
                    if (currency == null) {
                        throw b_2.n("currency", "currency", reader)
                    }
                }

                1 -> {
                    total = floatAdapter.a(reader)
                    if (total == null) {
                        throw b_2.n("total", "total", reader)
                    }
                }
            }
        }
        // The presence checks run after the closing brace, so keys may arrive in any order.
        reader.e()
        if (currency == null) {
            throw b_2.h("currency", "currency", reader)
        }
        if (total == null) {
            throw b_2.h("total", "total", reader)
        }
        return OrderHistoryPriceDto(
            currency = currency,
            total = total.toFloat()
        )
    }

    /**
     * A null price is rejected; wrap the adapter in nullSafe to allow writing null.
     */
    override fun d(writer: fg.u_2, value_: OrderHistoryPriceDto?) {
        val value_ = Objects.requireNonNull(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.c()
        writer.j("currency")
        stringAdapter.d(writer, value_.currency)
        writer.j("total")
        // This helper writes the total value; no closing call on the writer follows it in this
        // method.
        o_2.b(value_.total, floatAdapter, writer)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderHistoryPriceDto)"
    }
}
