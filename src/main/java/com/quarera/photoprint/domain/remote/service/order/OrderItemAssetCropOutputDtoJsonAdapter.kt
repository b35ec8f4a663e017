package com.quarera.photoprint.domain.remote.service.order

import androidx.recyclerview.widget.o_2
import app.utils.a_2
import fg.m_2
import fg.p_2
import fg.x_2
import gg.b_2
import java.util.Objects
import mg.u_2

@Suppress("unused")
class OrderItemAssetCropOutputDtoJsonAdapter(
    moshi: x_2
) : m_2<OrderItemAssetCropOutputDto>() {
    private val options: p_2.a_2 = p_2.a_2.a(
        "x", "y", "w", "h"
    )

    private val floatAdapter: m_2<Float> =
        moshi.d(Float::class.javaPrimitiveType!!, u_2.c, "x")

    /**
     * Reads a crop rectangle; all four keys are required and non-null, and extra keys are ignored.
     */
    override fun a(reader: p_2): OrderItemAssetCropOutputDto? {
        reader.c()
        var x: Float? = null
        var y: Float? = null
        var w: Float? = null
        var h: Float? = null
        while (reader.g()) {
            // Indices 0 to 3 follow the order "x", "y", "w", "h" in options.
            when (reader.S(options)) {
                -1 -> {
                    reader.T()
                    reader.Y()
                }

                0 -> {
                    x = floatAdapter.a(reader)
                    if (x == null) {
                        throw b_2.n("x", "x", reader)
                    }
                }

                1 -> {
                    y = floatAdapter.a(reader)
                    if (y == null) {
                        throw b_2.n("y", "y", reader)
                    }
                }

                2 -> {
                    w = floatAdapter.a(reader)
                    if (w == null) {
                        throw b_2.n("w", "w", reader)
                    }
                }

                3 -> {
                    h = floatAdapter.a(reader)
                    if (h == null) {
                        throw b_2.n("h", "h", reader)
                    }
                }
            }
        }
        // Required-field checks run after the closing brace, in declaration order.
        reader.e()
        if (x == null) {
            throw b_2.h("x", "x", reader)
        }
        if (y == null) {
            throw b_2.h("y", "y", reader)
        }
        if (w == null) {
            throw b_2.h("w", "w", reader)
        }
        if (h == null) {
            throw b_2.h("h", "h", reader)
        }
        return OrderItemAssetCropOutputDto(
            x = x,
            y = y,
            w = w,
            h = h
        )
    }

    /**
     * Writes the keys in the same chained way as the input adapter: each call writes a value, then
     * the next key name.
     */
    override fun d(writer: fg.u_2, value_: OrderItemAssetCropOutputDto?) {
        val value_ = Objects.requireNonNull(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.c()
        writer.j("x")
        a_2.b(value_.x, floatAdapter, writer, "y")
        a_2.b(value_.y, floatAdapter, writer, "w")
        a_2.b(value_.w, floatAdapter, writer, "h")
        // Writes h last; the method ends without a closing call on the writer.
        o_2.b(value_.h, floatAdapter, writer)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderItemAssetCropOutputDto)"
    }
}
