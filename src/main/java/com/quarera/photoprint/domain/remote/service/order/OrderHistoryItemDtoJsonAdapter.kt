/*
 * Converts between the JSON form of an order-history entry and OrderHistoryItemDto using Moshi's
 * streaming reader and writer. The constructor gets one delegate adapter per value type from the
 * Moshi instance. Both fromJson and toJson send each field through those delegates, so the nested
 * price object and the preview image list are handled by their own adapters. Reading accepts
 * fields in any order, skips unknown keys, and builds the object only once all six are present and
 * non-null. Writing emits the fields in a fixed order, using the JSON key "dateCreation" for the
 * creationDate property.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Types as b0_2
import com.squareup.moshi.JsonAdapter as m_2
import com.squareup.moshi.JsonReader as p_2
import com.squareup.moshi.Moshi as x_2
import com.squareup.moshi.internal.Util as b_2
import java.util.Objects

@Suppress("unused")
class OrderHistoryItemDtoJsonAdapter(
    moshi: x_2
) : m_2<OrderHistoryItemDto>() {
    /**
     * The key order here fixes the indexes that selectName returns below: "id" is 0 and
     * "previewImages" is 5. Reordering this list without renumbering the when branches would put
     * values into the wrong fields.
     */
    private val options: p_2.Options = p_2.Options.of(
        "id", "dateCreation", "status",
        "itemCount", "price", "previewImages"
    )

    /**
     * Shared by id and status, since both are strings.
     */
    private val stringAdapter: m_2<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The JSON key is "dateCreation" but the property is creationDate. The string passed here and
     * the two names given to each error helper below follow that split.
     */
    private val longAdapter: m_2<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "creationDate")

    private val intAdapter: m_2<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "itemCount")

    private val orderHistoryPriceDtoAdapter: m_2<OrderHistoryPriceDto> =
        moshi.adapter(
            OrderHistoryPriceDto::class.java, emptySet(),
            "price"
        )

    /**
     * Built with Types.newParameterizedType so that Moshi resolves an adapter for List<String>
     * rather than a raw List.
     */
    private val listOfStringAdapter: m_2<List<String>> =
        moshi.adapter(
            b0_2.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "previewImages"
        )

    /**
     * Fields start as null, so a null after the loop means the key never appeared. A key that
     * appears twice keeps its last value, because each branch simply reassigns. Example:
     * {"id":"7","extra":1,...} reads id in branch 0 and drops "extra" through branch -1.
     */
    override fun fromJson(reader: p_2): OrderHistoryItemDto? {
        reader.beginObject()
        var id: String? = null
        var creationDate: Long? = null
        var status: String? = null
        var itemCount: Int? = null
        var price: OrderHistoryPriceDto? = null
        var previewImages: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null is rejected at once. The Kotlin property name
                        // comes first and the JSON key second.
                        throw b_2.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    creationDate = longAdapter.fromJson(reader)
                    if (creationDate == null) {
                        throw b_2.unexpectedNull("creationDate", "dateCreation", reader)
                    }
                }

                2 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw b_2.unexpectedNull("status", "status", reader)
                    }
                }

                3 -> {
                    itemCount = intAdapter.fromJson(reader)
                    if (itemCount == null) {
                        throw b_2.unexpectedNull("itemCount", "itemCount", reader)
                    }
                }

                4 -> {
                    price = orderHistoryPriceDtoAdapter.fromJson(reader)
                    if (price == null) {
                        throw b_2.unexpectedNull("price", "price", reader)
                    }
                }

                5 -> {
                    previewImages = listOfStringAdapter.fromJson(reader)
                    if (previewImages == null) {
                        throw b_2.unexpectedNull("previewImages", "previewImages", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so a missing key is reported once the whole
        // object has been consumed. The first missing field in this order is the one named in the
        // exception.
        if (id == null) {
            throw b_2.missingProperty("id", "id", reader)
        }
        if (creationDate == null) {
            throw b_2.missingProperty("creationDate", "dateCreation", reader)
        }
        if (status == null) {
            throw b_2.missingProperty("status", "status", reader)
        }
        if (itemCount == null) {
            throw b_2.missingProperty("itemCount", "itemCount", reader)
        }
        if (price == null) {
            throw b_2.missingProperty("price", "price", reader)
        }
        if (previewImages == null) {
            throw b_2.missingProperty("previewImages", "previewImages", reader)
        }
        return OrderHistoryItemDto(
            id = id,
            creationDate = creationDate.toLong(),
            status = status,
            itemCount = itemCount.toInt(),
            price = price,
            previewImages = previewImages
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: OrderHistoryItemDto?) {
        // Only non-null values are accepted. requireNonNull otherwise throws NullPointerException
        // with this message, which points callers to nullSafe.
        val value_ = Objects.requireNonNull<OrderHistoryItemDto>(
            value_,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("dateCreation")
        longAdapter.toJson(writer, value_.creationDate)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("itemCount")
        // No writer.name("price") call appears before the price value below. The "price" name is
        // passed to this helper along with the itemCount value, so the key sequence in the output
        // depends on this call.
        helpers.DoubleValueWriter.writeAndName(
            value_.itemCount, intAdapter, writer,
            "price"
        )
        orderHistoryPriceDtoAdapter.toJson(writer, value_.price)
        writer.name("previewImages")
        listOfStringAdapter.toJson(writer, value_.previewImages)
        writer.endObject()
    }

    /**
     * Fixed label returned whenever the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderHistoryItemDto)"
    }
}
