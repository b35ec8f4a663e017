/*
 * Reads and writes a CouponItemOutputDto as a JSON object with productId, quantity and assets, all
 * required and non-null. fromJson fills one local per key and checks for absent keys only after
 * endObject. A present-but-null value and a missing key therefore fail at different points, with
 * different messages. Each element of the assets array goes through the CouponItemAssetsOutputDto
 * adapter, so one asset lacking crop fails the whole item.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CouponItemOutputDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CouponItemOutputDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "quantity",
            "assets")

    /**
     * One String adapter serves both productId and quantity. It reads with nextString, so a JSON
     * number for quantity such as 3 is accepted and stored as "3".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productId")

    /**
     * Builds the type List<CouponItemAssetsOutputDto> so that Moshi returns a collection adapter,
     * which reads a JSON array and decodes each element with the asset adapter.
     */
    private val listOfCouponItemAssetsOutputDtoAdapter:
            JsonAdapter<List<CouponItemAssetsOutputDto>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, CouponItemAssetsOutputDto::class.java), emptySet(), "assets")

    public override fun fromJson(reader: JsonReader): CouponItemOutputDto {
        var productId: String? = null
        var quantity: String? = null
        var assets: List<CouponItemAssetsOutputDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("productId", "productId", reader)
                1 -> quantity = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("quantity", "quantity", reader)
                // An empty array is accepted and yields an empty list; only a null array is
                // rejected here.
                2 -> assets = listOfCouponItemAssetsOutputDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("assets", "assets", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When a key repeats, each read overwrites the local, so the last occurrence is the one
        // checked and stored.
        return CouponItemOutputDto(
                    productId = productId ?: throw Util.missingProperty("productId", "productId",
                            reader),
                    quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                    assets = assets ?: throw Util.missingProperty("assets", "assets", reader)
            )
    }

    public override fun toJson(writer: JsonWriter, value: CouponItemOutputDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)

        writer.name("quantity")
        stringAdapter.toJson(writer, value.quantity)

        writer.name("assets")
        listOfCouponItemAssetsOutputDtoAdapter.toJson(writer, value.assets)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(CouponItemOutputDto)"
}
