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
class OrderItemAssetCropInputDtoJsonAdapter(
    moshi: x_2
) : m_2<OrderItemAssetCropInputDto>() {
    private val options: p_2.a_2 = p_2.a_2.a(
        "x", "y", "w", "h"
    )

    private val floatAdapter: m_2<Float> =
        moshi.d(Float::class.javaPrimitiveType!!, u_2.c, "x")

    /**
     * Reads a crop rectangle; each of x, y, w and h must be present and non-null, and unknown keys
     * are skipped.
     */
    override fun a(reader: p_2): OrderItemAssetCropInputDto? {
        reader.c()
        var x: Float? = null
        var y: Float? = null
        var w: Float? = null
        var h: Float? = null
        while (reader.g()) {
            // One float adapter serves all four keys; the index selects which variable receives
            // the value.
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
        // Missing keys are found only after the object ends, so a partial rectangle fails as a
        // whole.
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
        return OrderItemAssetCropInputDto(
            x = x,
            y = y,
            w = w,
            h = h
        )
    }

    /**
     * After "x", each helper call writes a value followed by the next key name, so the names "y",
     * "w" and "h" come from these arguments.
     */
    override fun d(writer: fg.u_2, value_: OrderItemAssetCropInputDto?) {
        val value_ = Objects.requireNonNull(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.c()
        writer.j("x")
        a_2.b(value_.x, floatAdapter, writer, "y")
        a_2.b(value_.y, floatAdapter, writer, "w")
        a_2.b(value_.w, floatAdapter, writer, "h")
        // The last call writes h without a following name; no closing call on the writer follows
        // it in this method.
        o_2.b(value_.h, floatAdapter, writer)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderItemAssetCropInputDto)"
    }
}
