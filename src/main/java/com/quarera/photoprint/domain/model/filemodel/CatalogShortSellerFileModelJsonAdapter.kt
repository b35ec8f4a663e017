/*
 * Reads and writes CatalogShortSellerFileModel as a JSON object with the keys id, icon and text.
 * The integer id goes through Moshi's primitive int adapter, and both strings go through one
 * shared string adapter. Each key must appear with a non-null value. Unknown keys are skipped, and
 * if a key repeats, its last value is kept.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CatalogShortSellerFileModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CatalogShortSellerFileModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "icon", "text")

  /**
   * javaPrimitiveType asks Moshi for the primitive int adapter. A value such as 2.5, which is not
   * a whole int, fails while it is being read.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  override fun fromJson(reader: JsonReader): CatalogShortSellerFileModel {
    // The boxed nullable Int lets a missing id be told apart from a real id of 0.
    var id: Int? = null
    var icon: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        1 -> icon = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("icon", "icon", reader)
        2 -> text = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("text", "text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only missing keys are caught here; null values were already rejected inside the loop.
    return CatalogShortSellerFileModel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CatalogShortSellerFileModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // id is always written as a JSON number, even if it was read from a quoted numeric string.
    intAdapter.toJson(writer, value.id)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CatalogShortSellerFileModel)"
}
