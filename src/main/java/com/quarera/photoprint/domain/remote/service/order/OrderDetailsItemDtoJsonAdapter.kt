/*
 * Reads and writes OrderDetailsItemDto as a JSON object with five keys, all required. fromJson
 * matches each key to an index, reads its value with the adapter for that type, and after the
 * object closes builds the DTO or fails on the first missing field. The nested product and asset
 * list are delegated to adapters that the Moshi instance supplies at construction. toJson writes
 * the five keys in the same order as options.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class OrderDetailsItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailsItemDto>() {
    /**
     * The indices follow this order: productId 0, unitPrice 1, quantity 2, product 3, assets 4.
     * They must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "unitPrice",
        "quantity", "product", "assets")
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(
        kotlin.String::class.java,
        emptySet(),
        "productId"
    )
    /**
     * The Double and Int adapters are requested for the primitive classes, so null is not an
     * accepted value for unitPrice or quantity.
     */
    private val doubleAdapter: JsonAdapter<kotlin.Double> = moshi.adapter<kotlin.Double>(
        kotlin.Double::class.java, emptySet(), "unitPrice")
    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter<kotlin.Int>(
        kotlin.Int::class.java, emptySet(), "quantity")
    private val orderDetailsProductDtoAdapter: JsonAdapter<OrderDetailsProductDto> =
        moshi.adapter<OrderDetailsProductDto>(OrderDetailsProductDto::class.java,
            emptySet(), "product")
    private val listOfOrderDetailsAssetDtoAdapter: JsonAdapter<kotlin.collections.List<OrderDetailsAssetDto>> =
        moshi.adapter<List<OrderDetailsAssetDto>>(Types.newParameterizedType(kotlin.collections.List::class.java,
            OrderDetailsAssetDto::class.java), emptySet(), "assets")

    /**
     * A null local means the key has not been seen. Keys may arrive in any order, and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): OrderDetailsItemDto {
        var productId: kotlin.String? = null
        var unitPrice: kotlin.Double? = null
        var quantity: kotlin.Int? = null
        var product: OrderDetailsProductDto? = null
        var assets: kotlin.collections.List<OrderDetailsAssetDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not one of the five names, so the key and its whole value are
            // skipped.
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    productId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("productId", "productId", reader)
                }
                1 -> {
                    // A JSON null for unitPrice is rejected here with the field name and the
                    // reader's path.
                    unitPrice = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("unitPrice", "unitPrice", reader)
                }
                2 -> {
                    quantity = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("quantity", "quantity", reader)
                }
                3 -> {
                    product = orderDetailsProductDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("product", "product", reader)
                }
                4 -> {
                    assets = listOfOrderDetailsAssetDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("assets", "assets", reader)
                }
            }
        }
        reader.endObject()
        // Fields are checked in argument order, so a body missing both quantity and assets reports
        // quantity.
        return OrderDetailsItemDto(
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
            ,
            unitPrice = unitPrice ?: throw Util.missingProperty("unitPrice", "unitPrice",
                reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity",
                reader),
            product = product ?: throw Util.missingProperty("product", "product",
                reader),
            assets = assets ?: throw Util.missingProperty("assets", "assets", reader)
        )
    }

    /**
     * A null item throws an exception with a hint about nullSafe(). Otherwise the five keys are
     * written in fixed order, and the product and assets are written by their own adapters.
     */
    override fun toJson(writer: JsonWriter, value_: OrderDetailsItemDto?) {
        if (value_ == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("unitPrice")
        doubleAdapter.toJson(writer, value_.unitPrice)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("product")
        orderDetailsProductDtoAdapter.toJson(writer, value_.product)
        writer.name("assets")
        listOfOrderDetailsAssetDtoAdapter.toJson(writer, value_.assets)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming OrderDetailsItemDto, for identifying the adapter when it is
     * printed.
     */
    override fun toString(): String {
        val sb_ = StringBuilder(38)
        sb_.append("GeneratedJsonAdapter(").append("OrderDetailsItemDto").
            append(')')
        return sb_.toString()
    }
}
