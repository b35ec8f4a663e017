package com.quarera.photoprint.domain.remote.service.order

import helpers.DoubleValueCloser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("unused")
class OrderHistoryPriceDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderHistoryPriceDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currency", "total"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "total")

    /**
     * Reads one price object; currency and total must both be present and non-null, and any other
     * keys are skipped.
     */
    override fun fromJson(reader: JsonReader): OrderHistoryPriceDto? {
        reader.beginObject()
        var currency: String? = null
        var total: Float? = null
        while (reader.hasNext()) {
            // Index 0 is "currency" and 1 is "total", following the order in options.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }

                1 -> {
                    total = floatAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                }
            }
        }
        // The presence checks run after the closing brace, so keys may arrive in any order.
        reader.endObject()
        if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        }
        if (total == null) {
            throw Util.missingProperty("total", "total", reader)
        }
        return OrderHistoryPriceDto(
            currency = currency,
            total = total.toFloat()
        )
    }

    /**
     * A null price is rejected; wrap the adapter in nullSafe to allow writing null.
     */
    override fun toJson(writer: JsonWriter, value_: OrderHistoryPriceDto?) {
        val value_ = Objects.requireNonNull<OrderHistoryPriceDto>(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("total")
        // This helper writes the total value and closes the object.
        DoubleValueCloser.writeAndEndObject(value_.total, floatAdapter, writer)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderHistoryPriceDto)"
    }
}
