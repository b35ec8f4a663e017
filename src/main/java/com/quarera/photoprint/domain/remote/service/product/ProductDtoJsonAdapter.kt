/*
 * Converts ProductDto to and from JSON, handing each nested object to the adapter Moshi supplies
 * for LabelDto, PriceDto or SpecsDto. fromJson collects the five fields into nullable locals and
 * skips unknown keys. After endObject it throws for any of the four required fields that stayed
 * null, while relatedSquareProductId is passed through as read. toJson writes the keys in the
 * order id, labels, price, specs, relatedSquareProductId.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ProductDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDto>() {

    private val options =
        JsonReader.Options.of("id", "labels", "price", "specs", "relatedSquareProductId")

    /**
     * Two String adapters are requested: this one backs the required id, and the one below backs
     * the optional related id. Only the required id is followed by a null check.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val labelDtoAdapter: JsonAdapter<LabelDto?> =
        moshi.adapter(LabelDto::class.java, emptySet(), "label")
    private val priceDtoAdapter: JsonAdapter<PriceDto?> =
        moshi.adapter(PriceDto::class.java, emptySet(), "price")
    private val specsDtoAdapter: JsonAdapter<SpecsDto?> =
        moshi.adapter(SpecsDto::class.java, emptySet(), "specs")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "relatedSquareProductId")

    override fun fromJson(reader: JsonReader): ProductDto {
        reader.beginObject()
        var id: String? = null
        var label: LabelDto? = null
        var price: PriceDto? = null
        var specs: SpecsDto? = null
        var relatedSquareProductId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Errors name the Kotlin property label first and the JSON key labels second,
                // because the two differ for this field.
                1 -> label =
                    labelDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "labels", reader)
                2 -> price =
                        priceDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                3 -> specs =
                        specsDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specs", "specs", reader)
                // There is no null check here. An absent key leaves null, and whatever the adapter
                // returns, null included, is stored. A later duplicate key overwrites an earlier
                // one.
                4 -> relatedSquareProductId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductDto(id = id ?: throw Util.missingProperty("id", "id", reader),
                label = label ?: throw Util.missingProperty("label", "labels", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                specs = specs ?: throw Util.missingProperty("specs", "specs", reader),
                relatedSquareProductId = relatedSquareProductId)
    }

    override fun toJson(writer: JsonWriter, value: ProductDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("labels")
        labelDtoAdapter.toJson(writer, value.label)
        writer.name("price")
        priceDtoAdapter.toJson(writer, value.price)
        writer.name("specs")
        specsDtoAdapter.toJson(writer, value.specs)
        writer.name("relatedSquareProductId")
        // This key is written even when the value is null; how a null then appears depends on the
        // writer's null handling.
        nullableStringAdapter.toJson(writer, value.relatedSquareProductId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductDto)"
}
