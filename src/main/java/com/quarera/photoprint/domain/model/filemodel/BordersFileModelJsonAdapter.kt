/*
 * Converts BordersFileModel to and from a JSON object that has one key, outer. The nested value is
 * passed to a Moshi adapter for OuterBordersFileModel, which is fetched once when this adapter is
 * built. Reading fails if outer is absent or null, and any other keys are skipped.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BordersFileModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BordersFileModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("outer")

  private val outerBordersFileModelAdapter: JsonAdapter<OuterBordersFileModel> =
      moshi.adapter(OuterBordersFileModel::class.java, emptySet(), "outer")

  override fun fromJson(reader: JsonReader): BordersFileModel {
    var outer: OuterBordersFileModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // selectName returns the key's index in options, so 0 means outer and -1 means any other
        // key. A JSON null value throws at once instead of being stored.
        0 -> outer = outerBordersFileModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("outer", "outer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing outer key can only be found after endObject, because keys may come in any order.
    // If outer appears twice, the last value wins.
    return BordersFileModel(
        outer = outer ?: throw Util.missingProperty("outer", "outer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BordersFileModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("outer")
    outerBordersFileModelAdapter.toJson(writer, value.outer)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BordersFileModel)"
}
