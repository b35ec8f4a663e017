package com.quarera.photoprint.domain.remote.service.order

import helpers.DoubleValueCloser
import helpers.DoubleValueWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("unused")
class OrderItemAssetCropOutputDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderItemAssetCropOutputDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "x", "y", "w", "h"
    )

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "x")

    /**
     * Reads a crop rectangle; all four keys are required and non-null, and extra keys are ignored.
     */
    override fun fromJson(reader: JsonReader): OrderItemAssetCropOutputDto? {
        reader.beginObject()
        var x: Float? = null
        var y: Float? = null
        var w: Float? = null
        var h: Float? = null
        while (reader.hasNext()) {
            // Indices 0 to 3 follow the order "x", "y", "w", "h" in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    x = floatAdapter.fromJson(reader)
                    if (x == null) {
                        throw Util.unexpectedNull("x", "x", reader)
                    }
                }

                1 -> {
                    y = floatAdapter.fromJson(reader)
                    if (y == null) {
                        throw Util.unexpectedNull("y", "y", reader)
                    }
                }

                2 -> {
                    w = floatAdapter.fromJson(reader)
                    if (w == null) {
                        throw Util.unexpectedNull("w", "w", reader)
                    }
                }

                3 -> {
                    h = floatAdapter.fromJson(reader)
                    if (h == null) {
                        throw Util.unexpectedNull("h", "h", reader)
                    }
                }
            }
        }
        // Required-field checks run after the closing brace, in declaration order.
        reader.endObject()
        if (x == null) {
            throw Util.missingProperty("x", "x", reader)
        }
        if (y == null) {
            throw Util.missingProperty("y", "y", reader)
        }
        if (w == null) {
            throw Util.missingProperty("w", "w", reader)
        }
        if (h == null) {
            throw Util.missingProperty("h", "h", reader)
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
    override fun toJson(writer: JsonWriter, value_: OrderItemAssetCropOutputDto?) {
        val value_ = Objects.requireNonNull<OrderItemAssetCropOutputDto>(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("x")
        DoubleValueWriter.writeAndName(value_.x, floatAdapter, writer, "y")
        DoubleValueWriter.writeAndName(value_.y, floatAdapter, writer, "w")
        DoubleValueWriter.writeAndName(value_.w, floatAdapter, writer, "h")
        // Writes h last and closes the object.
        DoubleValueCloser.writeAndEndObject(value_.h, floatAdapter, writer)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderItemAssetCropOutputDto)"
    }
}
