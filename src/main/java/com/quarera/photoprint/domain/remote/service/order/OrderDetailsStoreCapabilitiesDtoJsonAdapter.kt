/*
 * Converts the store capabilities object, whose only known key is products, to and from
 * OrderDetailsStoreCapabilitiesDto. Moshi's adapter for List<String> parses the list, so the
 * element type is known when reading. A null products value throws inside the loop and an absent
 * one throws after endObject. An empty array gives an empty list.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderDetailsStoreCapabilitiesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderDetailsStoreCapabilitiesDto>() {
    private val options = JsonReader.Options.of("products")

    /**
     * Types.newParameterizedType builds the List<String> type at runtime, because List::class.java
     * alone carries no element type.
     */
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "products")

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderDetailsStoreCapabilitiesDto)"
    }
    override fun fromJson(reader: JsonReader): OrderDetailsStoreCapabilitiesDto {
        var products: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown key: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    products = listOfStringAdapter.fromJson(reader)
                    if (products == null) {
                        throw Util.unexpectedNull("products", "products",
                            reader)
                    }
                }
            }
        }
        reader.endObject()
        if (products == null) {
            throw Util.missingProperty("products", "products", reader)
        }
        // For example, {"products":["a","b"],"x":1} skips x and returns a DTO whose products are
        // [a, b].
        return OrderDetailsStoreCapabilitiesDto(products)
    }

    override fun toJson(writer: JsonWriter,
            value_: OrderDetailsStoreCapabilitiesDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("products")
        this.listOfStringAdapter.toJson(writer, value_.products)
        writer.endObject()
    }
}
