/*
 * Reads and writes the top-level catalog object with the keys products and groups. Each array goes
 * to a Moshi list adapter built from a parameterized List type. List elements are converted by the
 * adapters Moshi resolves for ProductFileModel and GroupFileModel. Both keys are required:
 * fromJson fails if either is absent or null, and unknown keys are skipped.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProductsFileModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductsFileModel>() {
  /**
   * Index 0 is products, stored in productList; index 1 is groups.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products", "groups")

  private val listOfProductFileModelAdapter: JsonAdapter<List<ProductFileModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductFileModel::class.java),
      emptySet(), "productList")

  private val listOfGroupFileModelAdapter: JsonAdapter<List<GroupFileModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GroupFileModel::class.java),
      emptySet(), "groups")

  override fun toString(): String = "GeneratedJsonAdapter(ProductsFileModel)"

  override fun fromJson(reader: JsonReader): ProductsFileModel {
    var productList: List<ProductFileModel>? = null
    var groups: List<GroupFileModel>? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array yields an empty list and passes; only null or a missing key fails.
        0 -> productList = listOfProductFileModelAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("productList", "products", reader)
        1 -> groups = listOfGroupFileModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groups",
            "groups", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Error messages pair the property name productList with the JSON name products, so the
    // failing key can be found in the input.
    return ProductsFileModel(
        productList = productList ?: throw Util.missingProperty("productList", "products", reader),
        groups = groups ?: throw Util.missingProperty("groups", "groups", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductsFileModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON name products is written rather than productList, so the output matches what
    // fromJson expects.
    writer.name("products")
    listOfProductFileModelAdapter.toJson(writer, value.productList)
    writer.name("groups")
    listOfGroupFileModelAdapter.toJson(writer, value.groups)
    writer.endObject()
  }
}
