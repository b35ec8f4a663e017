/*
 * Reads and writes one CatalogItemFileModel as a JSON object with six required keys. The three
 * plain strings share one adapter, while the nested images object and the two lists each use their
 * own adapter, fetched from Moshi when this adapter is built. fromJson fills six nullable locals
 * as keys arrive in any order and skips keys it does not know. Only after the closing brace does
 * it check that all six were present. toJson writes them back in a fixed order.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CatalogItemFileModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CatalogItemFileModel>() {
  /**
   * Key matching is exact and case-sensitive, so a lowercase description key does not match index
   * 0 and is skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Description", "id", "images",
      "name", "productIds", "shortSellers")

  /**
   * Shared by description, id and name. The description label does not restrict which fields it
   * serves.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val catalogImagesFileModelAdapter: JsonAdapter<CatalogImagesFileModel> =
      moshi.adapter(CatalogImagesFileModel::class.java, emptySet(), "images")

  /**
   * Types.newParameterizedType keeps the String element type, so each productIds element is read
   * as a string.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "productIds")

  private val listOfCatalogShortSellerFileModelAdapter:
      JsonAdapter<List<CatalogShortSellerFileModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CatalogShortSellerFileModel::class.java), emptySet(), "shortSellers")

  override fun fromJson(reader: JsonReader): CatalogItemFileModel {
    var description: String? = null
    var id: String? = null
    var images: CatalogImagesFileModel? = null
    var name: String? = null
    var productIds: List<String>? = null
    var shortSellers: List<CatalogShortSellerFileModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages give both the property name (description) and the JSON key (Description),
        // because this is the only field where the two differ.
        0 -> description = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description", "Description", reader)
        1 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        2 -> images = catalogImagesFileModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("images", "images", reader)
        3 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        4 -> productIds = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("productIds", "productIds", reader)
        // An empty shortSellers array is accepted and gives an empty list; only a null value or a
        // missing key fails.
        5 -> shortSellers = listOfCatalogShortSellerFileModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("shortSellers", "shortSellers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order. For example, an object with only id reports description as
    // missing first.
    return CatalogItemFileModel(
        description = description ?: throw Util.missingProperty("description", "Description",
            reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        images = images ?: throw Util.missingProperty("images", "images", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        productIds = productIds ?: throw Util.missingProperty("productIds", "productIds", reader),
        shortSellers = shortSellers ?: throw Util.missingProperty("shortSellers", "shortSellers",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CatalogItemFileModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The capitalised key is written so that fromJson can read the output back.
    writer.name("Description")
    stringAdapter.toJson(writer, value.description)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("images")
    catalogImagesFileModelAdapter.toJson(writer, value.images)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("productIds")
    listOfStringAdapter.toJson(writer, value.productIds)
    writer.name("shortSellers")
    listOfCatalogShortSellerFileModelAdapter.toJson(writer, value.shortSellers)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CatalogItemFileModel)"
}
