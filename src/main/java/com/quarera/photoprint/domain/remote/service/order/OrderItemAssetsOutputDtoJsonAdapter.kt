/*
 * Converts OrderItemAssetsOutputDto to and from a JSON object keyed "storageKey" and "crop".
 * fromJson fills two nullable locals while it scans the keys in any order. It then checks both
 * locals and builds the DTO. toJson always emits storageKey before crop and throws on a null value
 * instead of writing JSON null.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OrderItemAssetsOutputDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderItemAssetsOutputDto>() {

    /**
     * Position sets the index that selectName returns: "storageKey" gives 0 and "crop" gives 1,
     * and the when below depends on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "storageKey",
        "crop",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "storageKey")

    private val orderItemAssetCropOutputDtoAdapter: JsonAdapter<OrderItemAssetCropOutputDto> =
        moshi.adapter(OrderItemAssetCropOutputDto::class.java, emptySet(), "crop")

    override fun fromJson(reader: JsonReader): OrderItemAssetsOutputDto {
        var storageKey: String? = null
        var crop: OrderItemAssetCropOutputDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicate key overwrites the earlier value, so the last occurrence wins.
                0 -> storageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storageKey", "storageKey", reader)
                1 -> crop = orderItemAssetCropOutputDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("crop", "crop", reader)
                -1 -> {
                    // Both calls are needed: skipName drops the unmatched key and skipValue
                    // consumes its whole value, including nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key never appeared, missingProperty throws instead of building a partial DTO;
        // for example, {"crop":{…}} alone fails on storageKey.
        return OrderItemAssetsOutputDto(
            storageKey = storageKey ?: throw Util.missingProperty("storageKey", "storageKey", reader),
            crop = crop ?: throw Util.missingProperty("crop", "crop", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderItemAssetsOutputDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storageKey")
        stringAdapter.toJson(writer, value_.storageKey)
        writer.name("crop")
        orderItemAssetCropOutputDtoAdapter.toJson(writer, value_.crop)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderItemAssetsOutputDto)"
}
