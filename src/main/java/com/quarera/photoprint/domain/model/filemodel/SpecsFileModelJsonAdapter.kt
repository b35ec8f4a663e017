/*
 * Converts the specs JSON object to SpecsFileModel and back; it has a required size object and an
 * optional borders object. Nested values are handled by the adapters Moshi supplies for
 * SizeFileModel and BordersFileModel. fromJson collects both keys in any order, skips unknown
 * ones, and checks for size only after the object ends.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpecsFileModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpecsFileModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("size", "borders")

  private val sizeFileModelAdapter: JsonAdapter<SizeFileModel> = moshi.adapter(SizeFileModel::class.java,
      emptySet(), "size")

  /**
   * Typed as nullable, so a JSON null for borders is kept as null instead of throwing.
   */
  private val nullableBordersFileModelAdapter: JsonAdapter<BordersFileModel?> =
      moshi.adapter(BordersFileModel::class.java, emptySet(), "borders")

  override fun toString(): String = "GeneratedJsonAdapter(SpecsFileModel)"

  override fun fromJson(reader: JsonReader): SpecsFileModel {
    var size: SizeFileModel? = null
    var borders: BordersFileModel? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> size = sizeFileModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size",
            "size", reader)
        1 -> borders = nullableBordersFileModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only size is enforced; an object holding only size yields borders set to null.
    return SpecsFileModel(
        size = size ?: throw Util.missingProperty("size", "size", reader),
        borders = borders
    )
  }

  override fun toJson(writer: JsonWriter, value: SpecsFileModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("size")
    sizeFileModelAdapter.toJson(writer, value.size)
    // borders is passed as is, including null, to the nullable adapter.
    writer.name("borders")
    nullableBordersFileModelAdapter.toJson(writer, value.borders)
    writer.endObject()
  }
}
