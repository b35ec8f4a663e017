/*
 * Converts order details to and from JSON by streaming through the object with a reader or writer.
 * fromJson reads the keys in whatever order they arrive, stores each value in a local slot and
 * builds the DTO once the object closes. Nested objects and lists are handled by adapters that the
 * Moshi instance supplies when this adapter is constructed. Every field except estimatedPickupTime
 * and price must be present and non-null, or reading fails. toJson writes all nine keys in one
 * fixed order.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class OrderDetailsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderDetailsDto>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * branches in fromJson: "status" is index 2, "items" is index 8. Adding a key means adding a
     * branch with the same index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "dateCreation",
        "status", "estimatedPickupTime", "statuses", "price", "store", "user", "items")
    /**
     * One String adapter reads both id and status.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(
        kotlin.String::class.java, emptySet(), "id"
    )
    private val longAdapter: JsonAdapter<kotlin.Long> = moshi.adapter<kotlin.Long>(
        kotlin.Long::class.java, emptySet(), "dateCreation")
    /**
     * The boxed Long class is used here instead of the primitive, so a JSON null for
     * estimatedPickupTime can be read as null.
     */
    private val nullableLongAdapter: JsonAdapter<kotlin.Long?> = moshi.adapter<Long?>(
        Long::class.javaObjectType, emptySet(), "estimatedPickupTime")
    private val listOfOrderDetailsStatusDtoAdapter: JsonAdapter<kotlin.collections.List<OrderDetailsStatusDto>> =
        moshi.adapter<List<OrderDetailsStatusDto>>(Types.newParameterizedType(kotlin.collections.List::class.java,
            OrderDetailsStatusDto::class.java),
            emptySet(),
            "statuses")
    private val nullableOrderDetailsPriceDtoAdapter: JsonAdapter<OrderDetailsPriceDto?> =
        moshi.adapter<OrderDetailsPriceDto?>(OrderDetailsPriceDto::class.java,
            emptySet(), "price")
    private val orderDetailsStoreDtoAdapter: JsonAdapter<OrderDetailsStoreDto> =
        moshi.adapter<OrderDetailsStoreDto>(OrderDetailsStoreDto::class.java,
            emptySet(),
            "store")
    private val orderDetailsUserDtoAdapter: JsonAdapter<OrderDetailsUserDto> =
        moshi.adapter<OrderDetailsUserDto>(OrderDetailsUserDto::class.java,
            emptySet(),
            "user")
    private val listOfOrderDetailsItemDtoAdapter: JsonAdapter<kotlin.collections.List<OrderDetailsItemDto>> =
        moshi.adapter<List<OrderDetailsItemDto>>(Types.newParameterizedType(kotlin.collections.List::class.java,
            OrderDetailsItemDto::class.java),
            emptySet(),
            "items")

    /**
     * Each local starts as null, meaning the key has not been seen yet. If a key appears twice,
     * the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): OrderDetailsDto {
        var id: kotlin.String? = null
        var dateCreation: kotlin.Long? = null
        var status: kotlin.String? = null
        var estimatedPickupTime: kotlin.Long? = null
        var statuses: kotlin.collections.List<OrderDetailsStatusDto>? = null
        var price: OrderDetailsPriceDto? = null
        var store: OrderDetailsStoreDto? = null
        var user: OrderDetailsUserDto? = null
        var items: kotlin.collections.List<OrderDetailsItemDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 if no
            // name matches.
            when(reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    // The value of an unknown key must be skipped as well, or the next
                    // hasNext/selectName would treat that value as a key.
                    reader.skipValue()
                }
                0 -> {
                    // A literal JSON null for a required field fails right here, naming the field
                    // and the reader's path.
                    id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    dateCreation = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("dateCreation", "dateCreation", reader)
                }
                2 -> {
                    status = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status", "status", reader)
                }
                3 -> {
                    // There is no null check here, so a JSON null and an absent key both leave
                    // this field null.
                    estimatedPickupTime =
                        nullableLongAdapter.fromJson(reader)
                }
                4 -> {
                    statuses = listOfOrderDetailsStatusDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("statuses", "statuses", reader)
                }
                5 -> {
                    // Like estimatedPickupTime, price may be null or missing.
                    price = nullableOrderDetailsPriceDtoAdapter.fromJson(reader)
                }
                6 -> {
                    store = orderDetailsStoreDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("store", "store", reader)
                }
                7 -> {
                    user = orderDetailsUserDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("user", "user", reader)
                }
                8 -> {
                    items = listOfOrderDetailsItemDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("items", "items", reader)
                }
            }
        }
        // Consumes the closing brace, so the reader ends up positioned after this object for
        // whoever reads next.
        reader.endObject()
        // Required fields that never appeared are rejected here, checked in argument order. For
        // example, a body lacking "store" fails even when all the other keys are valid.
        return OrderDetailsDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            dateCreation = dateCreation ?: throw Util.missingProperty("dateCreation",
                "dateCreation", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            estimatedPickupTime = estimatedPickupTime,
            statuses = statuses ?: throw Util.missingProperty("statuses", "statuses",
                reader),
            price = price,
            store = store ?: throw Util.missingProperty("store", "store", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader))
    }

    /**
     * A null DTO is refused with an exception whose message points to nullSafe(). Otherwise the
     * keys are written in the same order as options, with nested values delegated to the matching
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value_: OrderDetailsDto?) {
        if (value_ == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("dateCreation")
        longAdapter.toJson(writer, value_.dateCreation)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("estimatedPickupTime")
        nullableLongAdapter.toJson(writer, value_.estimatedPickupTime)
        writer.name("statuses")
        listOfOrderDetailsStatusDtoAdapter.toJson(writer, value_.statuses)
        writer.name("price")
        nullableOrderDetailsPriceDtoAdapter.toJson(writer, value_.price)
        writer.name("store")
        orderDetailsStoreDtoAdapter.toJson(writer, value_.store)
        writer.name("user")
        orderDetailsUserDtoAdapter.toJson(writer, value_.user)
        writer.name("items")
        listOfOrderDetailsItemDtoAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * Returns a fixed label that names the DTO type, so the adapter can be told apart when it is
     * printed.
     */
    override fun toString(): String {
        val sb_ = StringBuilder(35)
        sb_.append("GeneratedJsonAdapter(").append("OrderDetailsDto").
            append(')')
        return sb_.toString()
    }
}
