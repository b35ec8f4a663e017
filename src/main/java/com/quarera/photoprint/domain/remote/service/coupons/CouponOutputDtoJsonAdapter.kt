/*
 * Reads and writes the whole CouponOutputDto tree as JSON. fromJson dispatches each key by its
 * index in options to a field adapter. Nested objects go to the user adapter and the item-list
 * adapter, which in turn reaches the item and asset adapters. The required fields id, user, items
 * and coupon are checked twice: a JSON null fails as soon as it is read, and an absent key fails
 * after the object closes. storeId and extraCopies fall back to null when absent.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CouponOutputDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CouponOutputDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "storeId", "user", "items",
            "extraCopies", "coupon")

    /**
     * Shared by id and coupon. The "id" label only names the field in Moshi's error if the adapter
     * lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "storeId")

    private val couponUserOutputDtoAdapter: JsonAdapter<CouponUserOutputDto> =
            moshi.adapter(CouponUserOutputDto::class.java, emptySet(), "user")

    private val listOfCouponItemOutputDtoAdapter: JsonAdapter<List<CouponItemOutputDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CouponItemOutputDto::class.java), emptySet(), "items")

    /**
     * javaObjectType asks for the boxed Integer adapter, which returns null for a JSON null; the
     * primitive int adapter would reject it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "extraCopies")

    public override fun fromJson(reader: JsonReader): CouponOutputDto {
        var id: String? = null
        var storeId: String? = null
        var user: CouponUserOutputDto? = null
        var items: List<CouponItemOutputDto>? = null
        var extraCopies: Int? = null
        var coupon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options by position. A result of -1 means no
            // match, and both the key and its value are skipped.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                1 -> storeId = nullableStringAdapter.fromJson(reader)
                2 -> user = couponUserOutputDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("user", "user", reader)
                3 -> items = listOfCouponItemOutputDtoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "items", reader)
                // A non-integral number such as 1.5 is rejected by the Int adapter rather than
                // truncated. A numeric string such as "2" is parsed to 2.
                4 -> extraCopies = nullableIntAdapter.fromJson(reader)
                5 -> coupon = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("coupon", "coupon", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // By this point every key has been consumed. A missing required field is therefore
        // reported only after the full object, including any nested items, has been read.
        return CouponOutputDto(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    storeId = storeId,
                    user = user ?: throw Util.missingProperty("user", "user", reader),
                    items = items ?: throw Util.missingProperty("items", "items", reader),
                    extraCopies = extraCopies,
                    coupon = coupon ?: throw Util.missingProperty("coupon", "coupon", reader)
            )
    }

    public override fun toJson(writer: JsonWriter, value: CouponOutputDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("storeId")
        nullableStringAdapter.toJson(writer, value.storeId)

        writer.name("user")
        couponUserOutputDtoAdapter.toJson(writer, value.user)

        writer.name("items")
        listOfCouponItemOutputDtoAdapter.toJson(writer, value.items)

        writer.name("extraCopies")
        nullableIntAdapter.toJson(writer, value.extraCopies)

        writer.name("coupon")
        stringAdapter.toJson(writer, value.coupon)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(CouponOutputDto)"
}
