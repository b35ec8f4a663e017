/*
 * Reads and writes the order price object, with keys currency and price, as an
 * OrderDetailsPriceDto. Both fields are optional: fromJson leaves a field null when its key is
 * absent or its value is JSON null, so an empty object {} yields currency null and price null.
 * toJson writes both keys in the order currency then price and passes any nulls on to the writer.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderDetailsPriceDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderDetailsPriceDto>() {
    /**
     * selectName returns 0 for currency and 1 for price, so this key order must match the when
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("currency", "price")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "currency")

    /**
     * Uses the boxed Double type so that the adapter can return a JSON null.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType,
        emptySet(), "price")

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderDetailsPriceDto)"
    }
    override fun fromJson(reader: JsonReader): OrderDetailsPriceDto {
        var currency: String? = null
        var price: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown key: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> currency = nullableStringAdapter.fromJson(reader)
                1 -> price = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return OrderDetailsPriceDto(
            currency = currency,
            price = price
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: OrderDetailsPriceDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("currency")
        this.nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("price")
        this.nullableDoubleAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}
