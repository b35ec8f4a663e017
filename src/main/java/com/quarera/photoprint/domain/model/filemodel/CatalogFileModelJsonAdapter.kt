/*
 * Reads and writes CatalogFileModel as a JSON object that holds one array under the key items. The
 * array itself is handled by a Moshi list adapter built for CatalogItemFileModel elements. Reading
 * rejects an items key that is missing or null. An empty array is accepted and gives an empty
 * list.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CatalogFileModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CatalogFileModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Types.newParameterizedType builds the full List<CatalogItemFileModel> type at run time. This
   * lets Moshi choose an adapter that knows the element type, which plain List::class.java would
   * lose.
   */
  private val listOfCatalogItemFileModelAdapter: JsonAdapter<List<CatalogItemFileModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CatalogItemFileModel::class.java),
      emptySet(), "items")

  override fun fromJson(reader: JsonReader): CatalogFileModel {
    var items: List<CatalogItemFileModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = listOfCatalogItemFileModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing check runs only after the whole object is read. If items appears more than once,
    // the last array read is the one kept.
    return CatalogFileModel(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CatalogFileModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfCatalogItemFileModelAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CatalogFileModel)"
}
