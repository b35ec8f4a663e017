/*
 * Converts ProductsDto to and from a JSON object holding two arrays, products and groups. Each
 * array is handled by a list adapter that Moshi builds from a parameterized List type. That
 * adapter in turn uses the ProductDto or GroupDto adapter for every element. fromJson rejects a
 * null or missing array for either key, and toJson writes products, then groups.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ProductsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsDto>() {
    private val options = JsonReader.Options.of("products", "groups")

    /**
     * The property is productList but the JSON key is products, so the errors below name both.
     */
    private val listOfProductDtoAdapter: JsonAdapter<List<ProductDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductDto::class.java), emptySet(),
                "productList")
    private val listOfGroupDtoAdapter: JsonAdapter<List<GroupDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GroupDto::class.java),
                emptySet<Annotation>(), "groups")

    override fun fromJson(reader: JsonReader): ProductsDto {
        // An empty array is accepted and yields an empty list; only null or an absent key fails.
        var productList: List<ProductDto>? = null
        var groups: List<GroupDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> productList =
                        listOfProductDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productList", "products", reader)
                    1 -> groups =
                            listOfGroupDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups", "groups", reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        // For {"groups":[]} the loop ends with productList still null, so missingProperty is
        // thrown naming productList and products.
        return ProductsDto(
                productList = productList ?: throw Util.missingProperty("productList", "products", reader),
                groups = groups ?: throw Util.missingProperty("groups", "groups", reader))
    }

    override fun toJson(writer: JsonWriter, value: ProductsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        listOfProductDtoAdapter.toJson(writer, value.productList)
        writer.name("groups")
        listOfGroupDtoAdapter.toJson(writer, value.groups)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductsDto)"
}
