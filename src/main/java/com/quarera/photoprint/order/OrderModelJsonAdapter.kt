/*
 * Converts OrderModel to and from a JSON object with Moshi, field by field. fromJson reads keys in
 * any order into nullable locals, matching each name against the options table by index, and
 * builds the model only after the object closes. A required key that never appears therefore fails
 * at the end, while an explicit null fails at once. toJson writes all nine keys in a fixed order
 * using adapters taken from the Moshi instance passed in.
 */
package com.quarera.photoprint.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<OrderModel>() {

    /**
     * selectName returns the position of a key in this list, so this order must match the numbered
     * branches in fromJson; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options =
         JsonReader.Options.of("orderId", "storeId", "firstName",
              "lastName", "phoneNumber", "email", "failedUploadImagesPathList", "extraCopies",
              "coupon")

    /**
     * One String adapter serves all six required string fields; the "orderId" argument only labels
     * the lookup, and non-null checks happen in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
         moshi.adapter(String::class.java, emptySet(), "orderId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
         moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "failedUploadImagesPathList")

    private val intAdapter: JsonAdapter<Int> =
         moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "extraCopies")

    /**
     * Same String type as stringAdapter, kept apart for coupon, the one field whose null result is
     * accepted as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
         moshi.adapter(String::class.java, emptySet(), "coupon")

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderModel)"
    }

    override fun fromJson(reader: JsonReader): OrderModel {
        // A null local means the key has not been read yet; a repeated key is overwritten, so its
        // last occurrence wins.
        var orderId: String? = null
        var storeId: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phoneNumber: String? = null
        var email: String? = null
        var failedUploadImagesPathList: List<String>? = null
        var extraCopies: Int? = null
        var coupon: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field throws a JsonDataException from
                    // Util.unexpectedNull right here, naming the field and the reader's path.
                    orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orderId", "orderId", reader)
                }
                1 -> {
                    storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "storeId", "storeId", reader)
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstName", "firstName", reader)
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastName", "lastName", reader)
                }
                4 -> {
                    phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "phoneNumber", "phoneNumber", reader)
                }
                5 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email", "email", reader)
                }
                6 -> {
                    failedUploadImagesPathList =
                            listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "failedUploadImagesPathList", "failedUploadImagesPathList", reader)
                }
                7 -> {
                    extraCopies = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "extraCopies", "extraCopies", reader)
                }
                8 -> {
                    // Both an explicit null and an absent coupon key leave coupon null, so this
                    // field never throws.
                    coupon = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue passes over the whole value, nested parts included, so
                    // "extra":{"a":[1,2]} is skipped as one unit.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required local still null was never present; for example, an object with every key
        // but email throws Util.missingProperty for email only after the whole object has been
        // read.
        return OrderModel(
                    orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                    storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
                    firstName = firstName ?: throw Util.missingProperty("firstName", "firstName",
                        reader),
                    lastName = lastName ?: throw Util.missingProperty("lastName", "lastName",
                        reader),
                    phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber",
                        "phoneNumber", reader),
                    email = email ?: throw Util.missingProperty("email", "email", reader),
                    failedUploadImagesPathList = failedUploadImagesPathList
                        ?: throw Util.missingProperty("failedUploadImagesPathList",
                            "failedUploadImagesPathList", reader),
                    extraCopies = extraCopies ?: throw Util.missingProperty("extraCopies",
                        "extraCopies", reader),
                    coupon = coupon
                )
        }

    override fun toJson(writer: JsonWriter, value: OrderModel?) {
        // A null OrderModel is rejected instead of being written as JSON null; wrapping this
        // adapter with nullSafe() adds that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("storeId")
        stringAdapter.toJson(writer, value.storeId)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("failedUploadImagesPathList")
        listOfStringAdapter.toJson(writer, value.failedUploadImagesPathList)
        writer.name("extraCopies")
        intAdapter.toJson(writer, value.extraCopies)
        writer.name("coupon")
        // When coupon is null the String adapter writes a null value; with serializeNulls off
        // Moshi drops the "coupon" name entirely, which fromJson reads back as null anyway.
        nullableStringAdapter.toJson(writer, value.coupon)
        writer.endObject()
    }
}
