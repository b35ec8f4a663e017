package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Types
import helpers.DoubleValueWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

@Suppress("unused")
class OrderHistoryItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderHistoryItemDto>() {
    /**
     * Key names exactly as they appear in the JSON; their positions are the indices matched in the
     * read method.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "dateCreation", "status",
        "itemCount", "price", "previewImages"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "creationDate")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "itemCount")

    private val orderHistoryPriceDtoAdapter: JsonAdapter<OrderHistoryPriceDto> =
        moshi.adapter(
            OrderHistoryPriceDto::class.java, emptySet(),
            "price"
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "previewImages"
        )

    /**
     * Reads one JSON object into an item. Every field is required; a key given as JSON null fails
     * at that key, and a key never seen fails after the whole object is read.
     */
    override fun fromJson(reader: JsonReader): OrderHistoryItemDto? {
        reader.beginObject()
        var id: String? = null
        var creationDate: Long? = null
        var status: String? = null
        var itemCount: Int? = null
        var price: OrderHistoryPriceDto? = null
        var previewImages: List<String>? = null
        while (reader.hasNext()) {
            // The index is the position in options, so the branches below must stay in the same
            // order as the names listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have their name and value skipped, so extra fields from the
                    // server are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    // The JSON key is "dateCreation" but the property is creationDate, which is
                    // why the errors carry both names.
                    creationDate = longAdapter.fromJson(reader)
                    if (creationDate == null) {
                        throw Util.unexpectedNull("creationDate", "dateCreation", reader)
                    }
                }

                2 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }

                3 -> {
                    itemCount = intAdapter.fromJson(reader)
                    if (itemCount == null) {
                        throw Util.unexpectedNull("itemCount", "itemCount", reader)
                    }
                }

                4 -> {
                    price = orderHistoryPriceDtoAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }

                5 -> {
                    previewImages = listOfStringAdapter.fromJson(reader)
                    if (previewImages == null) {
                        throw Util.unexpectedNull("previewImages", "previewImages", reader)
                    }
                }
            }
        }
        // Missing fields are only checked after the closing brace, so a duplicate key simply keeps
        // its last value.
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (creationDate == null) {
            throw Util.missingProperty("creationDate", "dateCreation", reader)
        }
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        if (itemCount == null) {
            throw Util.missingProperty("itemCount", "itemCount", reader)
        }
        if (price == null) {
            throw Util.missingProperty("price", "price", reader)
        }
        if (previewImages == null) {
            throw Util.missingProperty("previewImages", "previewImages", reader)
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

    /**
     * Writes keys in the same order as options; a null item is rejected here rather than written
     * as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: OrderHistoryItemDto?) {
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
        // This call writes itemCount and then the "price" name, which is why no separate name call
        // comes before the price value below.
        DoubleValueWriter.writeAndName(
            value_.itemCount, intAdapter, writer,
            "price"
        )
        orderHistoryPriceDtoAdapter.toJson(writer, value_.price)
        writer.name("previewImages")
        listOfStringAdapter.toJson(writer, value_.previewImages)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderHistoryItemDto)"
    }
}
