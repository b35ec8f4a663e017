/*
 * Reads and writes SizeFileModel as a JSON object with the numeric keys min and max. A single
 * primitive float adapter serves both keys in both directions. Both values are required, the keys
 * may appear in either order, and unknown keys are skipped.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SizeFileModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SizeFileModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

  /**
   * Shared by min and max, since both properties are Float.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "min")

  override fun toString(): String = "GeneratedJsonAdapter(SizeFileModel)"

  override fun fromJson(reader: JsonReader): SizeFileModel {
    var min: Float? = null
    var max: Float? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Duplicate keys overwrite, so {"min":1,"min":2,"max":3} gives min 2.0 and max 3.0.
        0 -> min = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
        1 -> max = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key is missing, as max is in {"min":1}, missingProperty is thrown naming that key.
    return SizeFileModel(
        min = min ?: throw Util.missingProperty("min", "min", reader),
        max = max ?: throw Util.missingProperty("max", "max", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SizeFileModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    floatAdapter.toJson(writer, value.min)
    writer.name("max")
    floatAdapter.toJson(writer, value.max)
    writer.endObject()
  }
}
