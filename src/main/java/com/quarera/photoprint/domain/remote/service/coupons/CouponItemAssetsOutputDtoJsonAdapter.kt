/*
 * Converts between a JSON object and CouponItemAssetsOutputDto. fromJson reads keys in any order
 * into locals and builds the DTO only after the closing brace. storageKey goes through a String
 * adapter and may be absent or null. crop is handed to the adapter Moshi supplies for
 * CouponItemAssetCropOutputDto and must be present and non-null.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CouponItemAssetsOutputDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<CouponItemAssetsOutputDto>() {
    /**
     * Index order is what fromJson's branches match on: 0 is storageKey and 1 is crop.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("storageKey", "crop")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "storageKey")

    private val couponItemAssetCropOutputDtoAdapter: JsonAdapter<CouponItemAssetCropOutputDto> =
            moshi.adapter(CouponItemAssetCropOutputDto::class.java, emptySet(), "crop")

    public override fun fromJson(reader: JsonReader): CouponItemAssetsOutputDto {
        var storageKey: String? = null
        var crop: CouponItemAssetCropOutputDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> storageKey = nullableStringAdapter.fromJson(reader)
                // An explicit "crop": null fails here at once with a JsonDataException, while an
                // absent crop is caught only after endObject.
                1 ->
                        crop = couponItemAssetCropOutputDtoAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("crop", "crop", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing storageKey and "storageKey": null both end as null, so the two cases cannot be
        // told apart after reading. If a key repeats, the later value overwrites the earlier one.
        return CouponItemAssetsOutputDto(
                        storageKey = storageKey,
                        crop = crop ?: throw Util.missingProperty("crop", "crop", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: CouponItemAssetsOutputDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // With a JsonWriter whose serializeNulls is off, a null storageKey drops both this name
        // and its value from the output.
        writer.name("storageKey")
        nullableStringAdapter.toJson(writer, value.storageKey)

        writer.name("crop")
        couponItemAssetCropOutputDtoAdapter.toJson(writer, value.crop)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(CouponItemAssetsOutputDto)"
}
