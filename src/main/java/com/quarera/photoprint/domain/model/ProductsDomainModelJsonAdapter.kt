/*
 * Parses the outer catalogue object holding the products and groups arrays and writes it back in
 * the same shape. Moshi builds an adapter for each array from a parameterized List type, and that
 * list adapter asks Moshi for the element adapter. For a @JsonClass class this is normally its
 * generated adapter. Both keys must be present and non-null. An error inside any element
 * propagates out of fromJson, and no partial result is returned.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductsDomainModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProductsDomainModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("products", "groups")

    private val listOfProductDomainModelAdapter: JsonAdapter<List<ProductDomainModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProductDomainModel::class.java,
            ),
            emptySet(),
            "products",
        )

    private val listOfGroupDomainModelAdapter: JsonAdapter<List<GroupDomainModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GroupDomainModel::class.java),
            emptySet(),
            "groups",
        )

    override fun fromJson(reader: JsonReader): ProductsDomainModel {
        reader.beginObject()
        var products: List<ProductDomainModel>? = null
        var groups: List<GroupDomainModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> products =
                    listOfProductDomainModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("products", "products", reader)

                // Groups may appear before products. Each branch fills only its own local, so the
                // key order does not matter.
                1 -> groups =
                    listOfGroupDomainModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groups", "groups", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"products":[]} ends the loop with groups still null, so missingProperty
        // reports groups.
        return ProductsDomainModel(
            products = products ?: throw Util.missingProperty("products", "products", reader),
            groups = groups ?: throw Util.missingProperty("groups", "groups", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductsDomainModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both arrays are written unconditionally because neither property can be null.
        writer.beginObject()
        writer.name("products")
        listOfProductDomainModelAdapter.toJson(writer, value.products)
        writer.name("groups")
        listOfGroupDomainModelAdapter.toJson(writer, value.groups)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProductsDomainModel)"
}
