/*
 * Reads and writes a PhotoSize as a JSON object with width and height, using one Int adapter for
 * both. Keys may arrive in any order, unknown keys are skipped, and the object is built only after
 * it closes.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhotoSizeJsonAdapter(moshi: Moshi) : JsonAdapter<PhotoSize>() {
  private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

  /**
   * Moshi's Int adapter rejects fractional numbers, so {"width":2.5} throws rather than truncating
   * to 2.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

  override fun toString(): String = "GeneratedJsonAdapter(PhotoSize)"

  override fun fromJson(reader: JsonReader): PhotoSize {
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws immediately rather than counting as absent.
        0 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        1 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys must have appeared; a missing one throws here.
    return PhotoSize(
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PhotoSize?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
