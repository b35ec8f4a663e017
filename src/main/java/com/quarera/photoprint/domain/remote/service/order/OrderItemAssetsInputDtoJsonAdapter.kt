/*
 * Converts OrderItemAssetsInputDto to and from a JSON object keyed "url" and "crop". The
 * constructor gets one child adapter per field from Moshi. fromJson walks the object once,
 * matching each name to an index in options and passing its value to that child adapter. It builds
 * the DTO only after endObject, once both fields are known. toJson writes both keys in a fixed
 * order and rejects a null value.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OrderItemAssetsInputDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderItemAssetsInputDto>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is url and 1 is crop.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "crop",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    private val orderItemAssetCropInputDtoAdapter: JsonAdapter<OrderItemAssetCropInputDto> =
        moshi.adapter(OrderItemAssetCropInputDto::class.java, emptySet(), "crop")

    override fun fromJson(reader: JsonReader): OrderItemAssetsInputDto {
        var url: String? = null
        var crop: OrderItemAssetCropInputDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws here, while a key that never
                // appears is caught later as missing.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> crop = orderItemAssetCropInputDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("crop", "crop", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields never
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderItemAssetsInputDto(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            crop = crop ?: throw Util.missingProperty("crop", "crop", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderItemAssetsInputDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("crop")
        orderItemAssetCropInputDtoAdapter.toJson(writer, value_.crop)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderItemAssetsInputDto)"
}
