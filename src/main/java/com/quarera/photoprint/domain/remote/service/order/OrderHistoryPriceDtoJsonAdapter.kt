/*
 * Reads and writes OrderHistoryPriceDto as a JSON object with "currency" and "total" keys through
 * Moshi's streaming API. The string and float delegate adapters come from the Moshi instance at
 * construction. fromJson gathers both keys in any order and ignores unknown ones; toJson writes
 * currency and then total.
 */
package com.quarera.photoprint.domain.remote.service.order

import helpers.DoubleValueCloser as o_2
import com.squareup.moshi.JsonAdapter as m_2
import com.squareup.moshi.JsonReader as p_2
import com.squareup.moshi.Moshi as x_2
import com.squareup.moshi.internal.Util as b_2
import java.util.Objects

@Suppress("unused")
class OrderHistoryPriceDtoJsonAdapter(
    moshi: x_2
) : m_2<OrderHistoryPriceDto>() {
    /**
     * selectName returns 0 for "currency" and 1 for "total", matching the when branches below.
     */
    private val options: p_2.Options = p_2.Options.of(
        "currency", "total"
    )

    private val stringAdapter: m_2<String> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * Requested as the primitive float type, so the JSON number is narrowed to Float.
     */
    private val floatAdapter: m_2<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "total")

    /**
     * Unknown keys are skipped together with their values. A JSON null for either key throws
     * immediately, and a key that never appears throws after endObject. Example:
     * {"currency":"EUR","total":9.5,"tax":1} yields OrderHistoryPriceDto("EUR", 9.5f).
     */
    override fun fromJson(reader: p_2): OrderHistoryPriceDto? {
        reader.beginObject()
        var currency: String? = null
        var total: Float? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw b_2.unexpectedNull("currency", "currency", reader)
                    }
                }

                1 -> {
                    total = floatAdapter.fromJson(reader)
                    if (total == null) {
                        throw b_2.unexpectedNull("total", "total", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (currency == null) {
            throw b_2.missingProperty("currency", "currency", reader)
        }
        if (total == null) {
            throw b_2.missingProperty("total", "total", reader)
        }
        return OrderHistoryPriceDto(
            currency = currency,
            total = total.toFloat()
        )
    }

    /**
     * Throws NullPointerException for a null value; nullable use requires wrapping the adapter
     * with nullSafe.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: OrderHistoryPriceDto?) {
        val value_ = Objects.requireNonNull<OrderHistoryPriceDto>(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("total")
        // This helper writes the total value and closes the object.
        o_2.writeAndEndObject(value_.total, floatAdapter, writer)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderHistoryPriceDto)"
    }
}
