/*
 * Converts OrderOutputDto to and from JSON. The six keys in options are matched by index to the
 * when branches in fromJson, so their order must match those branches. Reading collects each field
 * into a nullable local and checks the required ones only after the object ends. Writing always
 * emits the six keys in the same fixed order.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderOutputDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderOutputDto>() {

    /**
     * selectName returns the index of a key in this list, for example 1 for "storeId", or -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "storeId",
        "user",
        "items",
        "extraCopies",
        "coupon",
    )

    /**
     * The one String adapter serves both id and storeId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val orderUserOutputDtoAdapter: JsonAdapter<OrderUserOutputDto> =
        moshi.adapter(OrderUserOutputDto::class.java, emptySet(), "user")

    private val listOfOrderItemOutputDtoAdapter: JsonAdapter<List<OrderItemOutputDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OrderItemOutputDto::class.java),
            emptySet(),
            "items"
        )

    /**
     * Uses the boxed Integer type so a JSON null reads as null instead of being rejected as it
     * would be for a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "extraCopies")

    /**
     * The same String type as stringAdapter, but no null check is applied to its result, so coupon
     * may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "coupon")

    /** id, storeId, user and items are required; extraCopies and coupon may be absent or null. */
    override fun fromJson(reader: JsonReader): OrderOutputDto {
        var id: String? = null
        var storeId: String? = null
        var user: OrderUserOutputDto? = null
        var items: List<OrderItemOutputDto>? = null
        var extraCopies: Int? = null
        var coupon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails here with unexpectedNull. If a key
                // repeats, the last value wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> storeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "storeId", reader)
                2 -> user = orderUserOutputDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                3 -> items = listOfOrderItemOutputDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                4 -> extraCopies = nullableIntAdapter.fromJson(reader)
                5 -> coupon = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys such as "status" are skipped together with their values,
                    // however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared fails with missingProperty. For example,
        // {"id":"a","storeId":"s","user":{...}} fails on "items".
        return OrderOutputDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            storeId = storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader),
            extraCopies = extraCopies,
            coupon = coupon,
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderOutputDto?) {
        if (value_ == null) {
            // Plain null is refused; wrapping the adapter with nullSafe() lets it write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("storeId")
        stringAdapter.toJson(writer, value_.storeId)
        writer.name("user")
        orderUserOutputDtoAdapter.toJson(writer, value_.user)
        writer.name("items")
        listOfOrderItemOutputDtoAdapter.toJson(writer, value_.items)
        writer.name("extraCopies")
        // Whether a null extraCopies or coupon is written or dropped follows the writer's
        // serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.extraCopies)
        writer.name("coupon")
        nullableStringAdapter.toJson(writer, value_.coupon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderOutputDto)"
}
