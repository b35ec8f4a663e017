/*
 * Converts OrderItemInputDto to and from a JSON object with "productId", "quantity" and "assets".
 * A single string adapter serves both productId and quantity. A list adapter built from a
 * parameterized type handles assets and hands each element to Moshi's adapter for
 * OrderItemAssetsInputDto. fromJson collects the three values in any key order, rejects explicit
 * nulls at once and rejects absent keys after endObject. toJson writes the keys in declaration
 * order and requires a non-null value.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class OrderItemInputDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderItemInputDto>() {

    /**
     * Indices 0, 1 and 2 map to productId, quantity and assets in the when of fromJson, so
     * reordering this list means updating those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productId",
        "quantity",
        "assets",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    /**
     * The List type is given with its element class so that Moshi decodes each array entry as an
     * OrderItemAssetsInputDto and not as a raw map.
     */
    private val listOfOrderItemAssetsInputDtoAdapter: JsonAdapter<List<OrderItemAssetsInputDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OrderItemAssetsInputDto::class.java),
            emptySet(),
            "assets"
        )

    override fun fromJson(reader: JsonReader): OrderItemInputDto {
        var productId: String? = null
        var quantity: String? = null
        var assets: List<OrderItemAssetsInputDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                // quantity reuses the productId string adapter, so it stays text and is never
                // parsed as a number.
                1 -> quantity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                // An empty JSON array yields an empty list and passes; only null or a missing key
                // fails.
                2 -> assets = listOfOrderItemAssetsInputDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assets", "assets", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderItemInputDto(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            assets = assets ?: throw Util.missingProperty("assets", "assets", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderItemInputDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("quantity")
        // quantity is emitted as a JSON string, so a value of "3" becomes "quantity":"3".
        stringAdapter.toJson(writer, value_.quantity)
        writer.name("assets")
        listOfOrderItemAssetsInputDtoAdapter.toJson(writer, value_.assets)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderItemInputDto)"
}
