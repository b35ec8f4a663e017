/*
 * Reads and writes OrderItemAssetCropOutputDto as a JSON object of four numbers, "x", "y", "w" and
 * "h", through Moshi's streaming reader and writer. All four fields share one float adapter taken
 * from Moshi at construction. fromJson fills the fields in whatever order the keys arrive and
 * fails unless every one is present and non-null. toJson names "x" itself and then relies on
 * chained helper calls that pair each value with the following key.
 */
package com.quarera.photoprint.domain.remote.service.order

import helpers.DoubleValueCloser as o_2
import helpers.DoubleValueWriter as a_2
import com.squareup.moshi.JsonAdapter as m_2
import com.squareup.moshi.JsonReader as p_2
import com.squareup.moshi.Moshi as x_2
import com.squareup.moshi.internal.Util as b_2
import java.util.Objects

@Suppress("unused")
class OrderItemAssetCropOutputDtoJsonAdapter(
    moshi: x_2
) : m_2<OrderItemAssetCropOutputDto>() {
    /**
     * selectName maps "x" to 0, "y" to 1, "w" to 2 and "h" to 3; the when branches depend on this
     * order.
     */
    private val options: p_2.Options = p_2.Options.of(
        "x", "y", "w", "h"
    )

    /**
     * The single float delegate is reused for x, y, w and h.
     */
    private val floatAdapter: m_2<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "x")

    /**
     * A key given as JSON null throws at once with unexpectedNull; an absent key throws only after
     * the object ends. Example: {"x":0.1,"y":0.2,"w":0.5} fails at the h check with
     * missingProperty.
     */
    override fun fromJson(reader: p_2): OrderItemAssetCropOutputDto? {
        reader.beginObject()
        var x: Float? = null
        var y: Float? = null
        var w: Float? = null
        var h: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    x = floatAdapter.fromJson(reader)
                    if (x == null) {
                        throw b_2.unexpectedNull("x", "x", reader)
                    }
                }

                1 -> {
                    y = floatAdapter.fromJson(reader)
                    if (y == null) {
                        throw b_2.unexpectedNull("y", "y", reader)
                    }
                }

                2 -> {
                    w = floatAdapter.fromJson(reader)
                    if (w == null) {
                        throw b_2.unexpectedNull("w", "w", reader)
                    }
                }

                3 -> {
                    h = floatAdapter.fromJson(reader)
                    if (h == null) {
                        throw b_2.unexpectedNull("h", "h", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Order matters for diagnostics: the first absent field in x, y, w, h order is the one
        // reported.
        if (x == null) {
            throw b_2.missingProperty("x", "x", reader)
        }
        if (y == null) {
            throw b_2.missingProperty("y", "y", reader)
        }
        if (w == null) {
            throw b_2.missingProperty("w", "w", reader)
        }
        if (h == null) {
            throw b_2.missingProperty("h", "h", reader)
        }
        return OrderItemAssetCropOutputDto(
            x = x,
            y = y,
            w = w,
            h = h
        )
    }

    /**
     * Rejects null with NullPointerException; nullable values need the adapter wrapped by
     * nullSafe.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: OrderItemAssetCropOutputDto?) {
        val value_ = Objects.requireNonNull<OrderItemAssetCropOutputDto>(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("x")
        // The key name passed to each call is the one for the next value, so x is written under
        // the "x" name set just above and "y" is named here for the following call.
        a_2.writeAndName(value_.x, floatAdapter, writer, "y")
        a_2.writeAndName(value_.y, floatAdapter, writer, "w")
        a_2.writeAndName(value_.w, floatAdapter, writer, "h")
        // Writes h last and closes the object.
        o_2.writeAndEndObject(value_.h, floatAdapter, writer)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderItemAssetCropOutputDto)"
    }
}
