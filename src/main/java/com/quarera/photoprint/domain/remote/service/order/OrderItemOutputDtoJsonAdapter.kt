/*
 * Converts OrderItemOutputDto to and from a JSON object with "productId", "quantity" and "assets".
 * fromJson reads keys in any order into nullable locals and sends each value to a child adapter
 * created once in the constructor. It validates all three locals only after the object closes.
 * toJson mirrors this by writing the three keys in a fixed order, and it throws on a null value.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class OrderItemOutputDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderItemOutputDto>() {

    /**
     * Options pre-encodes the names so that selectName can match them quickly; its index order
     * drives the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "productId",
        "quantity",
        "assets",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    /**
     * Moshi builds this collection adapter from List<OrderItemAssetsOutputDto>, and it decodes
     * every element with the asset DTO's own adapter, so a bad element fails the whole list.
     */
    private val listOfOrderItemAssetsOutputDtoAdapter: JsonAdapter<List<OrderItemAssetsOutputDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OrderItemAssetsOutputDto::class.java),
            emptySet(),
            "assets"
        )

    override fun fromJson(reader: JsonReader): OrderItemOutputDto {
        var productId: String? = null
        var quantity: String? = null
        var assets: List<OrderItemAssetsOutputDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                1 -> quantity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                // Here "assets": null is rejected with unexpectedNull, while "assets": [] is
                // accepted as an empty list.
                2 -> assets = listOfOrderItemAssetsOutputDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "assets",
                    "assets",
                    reader
                )

                -1 -> {
                    // Unrecognised keys are discarded together with their values, so fields added
                    // to the JSON do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throw reports the first missing key, checked in the order productId,
        // quantity, assets; for example, {"quantity":"1","assets":[]} fails on productId.
        return OrderItemOutputDto(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            assets = assets ?: throw Util.missingProperty("assets", "assets", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderItemOutputDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("quantity")
        stringAdapter.toJson(writer, value_.quantity)
        writer.name("assets")
        // Each asset is written through the element adapter, giving an array of objects with
        // storageKey and crop.
        listOfOrderItemAssetsOutputDtoAdapter.toJson(writer, value_.assets)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderItemOutputDto)"
}
