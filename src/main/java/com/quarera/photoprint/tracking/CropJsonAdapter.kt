/*
 * Reads and writes a Crop as a flat JSON object. fromJson gathers values into nullable locals in
 * any key order and builds the Crop once the object closes. toJson writes the four keys in a fixed
 * order, and one Float adapter does the per-value work both ways.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CropJsonAdapter(moshi: Moshi) : JsonAdapter<Crop>() {
  /**
   * selectName returns an index into this list, so the when branches below rely on this exact
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "width", "height")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "x")

  override fun toString(): String = "GeneratedJsonAdapter(Crop)"

  override fun fromJson(reader: JsonReader): Crop {
    var x: Float? = null
    var y: Float? = null
    var width: Float? = null
    var height: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Key order is free: {"y":2,"x":1} fills y via index 1, then x via index 0. A repeated key
      // keeps its last value.
      when (reader.selectName(options)) {
        // An explicit JSON null throws here rather than leaving x unset.
        0 -> x = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
        1 -> y = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
        2 -> width = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        3 -> height = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null and throws here, so a partial Crop is
    // never built.
    return Crop(
        x = x ?: throw Util.missingProperty("x", "x", reader),
        y = y ?: throw Util.missingProperty("y", "y", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Crop?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    floatAdapter.toJson(writer, value.x)
    writer.name("y")
    floatAdapter.toJson(writer, value.y)
    writer.name("width")
    floatAdapter.toJson(writer, value.width)
    writer.name("height")
    floatAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
