/*
 * Converts OrderItemAssetCropInputDto to and from a flat JSON object of four numbers keyed "x",
 * "y", "w" and "h". A single float adapter from Moshi serves all four fields. fromJson collects
 * the keys in any order and requires all four. toJson writes the "x" name directly, then chains
 * helper calls that each take a value plus the next key name, and ends with a call that takes h
 * and no name.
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
class OrderItemAssetCropInputDtoJsonAdapter(
    moshi: x_2
) : m_2<OrderItemAssetCropInputDto>() {
    /**
     * Indexes 0 to 3 map to x, y, w and h in the when branches below.
     */
    private val options: p_2.Options = p_2.Options.of(
        "x", "y", "w", "h"
    )

    /**
     * One adapter covers all four keys; the "x" argument only names the property it was requested
     * for.
     */
    private val floatAdapter: m_2<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "x")

    /**
     * Each key fills its own slot, so {"h":2,"w":3,"y":0,"x":1} and the reverse order give the
     * same result. A repeated key keeps its last value.
     */
    override fun fromJson(reader: p_2): OrderItemAssetCropInputDto? {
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
        // Checked in x, y, w, h order after endObject, so if both y and h are absent, the
        // exception names y.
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
        return OrderItemAssetCropInputDto(
            x = x,
            y = y,
            w = w,
            h = h
        )
    }

    /**
     * Throws NullPointerException for a null value; wrap the adapter with nullSafe to allow null.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: OrderItemAssetCropInputDto?) {
        val value_ = Objects.requireNonNull<OrderItemAssetCropInputDto>(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("x")
        // Each helper call receives a value along with the key that follows it, so only "x" is
        // written by writer.name directly. Reordering these calls means changing the name
        // arguments to match.
        a_2.writeAndName(value_.x, floatAdapter, writer, "y")
        a_2.writeAndName(value_.y, floatAdapter, writer, "w")
        a_2.writeAndName(value_.w, floatAdapter, writer, "h")
        // The last call writes h without a following name and closes the object.
        o_2.writeAndEndObject(value_.h, floatAdapter, writer)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderItemAssetCropInputDto)"
    }
}
