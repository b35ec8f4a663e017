/*
 * Reads and writes ImageUploadedModel as a JSON object with the keys imagePath, orientation and
 * isUploaded, using a Moshi adapter for each field type. fromJson matches names against the
 * Options table, skips unknown keys, and throws if any field is JSON null or absent. toJson writes
 * the three keys in fixed order and throws on a null value.
 */
package com.quarera.photoprint.upload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageUploadedModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageUploadedModel>() {
  /**
   * The order here fixes the indices 0, 1 and 2 that selectName returns in fromJson, so reordering
   * it requires changing the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imagePath", "orientation",
      "isUploaded")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "imagePath")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "orientation")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "uploaded")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ImageUploadedModel").append(')') }

  override fun fromJson(reader: JsonReader): ImageUploadedModel {
    // These nullable locals track which keys were seen; if a key appears twice, its last value
    // wins.
    var imagePath: String? = null
    var orientation: Int? = null
    var uploaded: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The key isUploaded maps to index 2 and the uploaded property, so the error messages name
      // both.
      when (reader.selectName(options)) {
        0 -> imagePath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imagePath",
            "imagePath", reader)
        1 -> orientation = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orientation",
            "orientation", reader)
        2 -> uploaded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploaded",
            "isUploaded", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName then skipValue drops the unmatched key and its entire value, including any
          // nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null means its key never appeared: for example,
    // {"imagePath":"a","orientation":0} throws missingProperty for uploaded.
    return ImageUploadedModel(
        imagePath = imagePath ?: throw Util.missingProperty("imagePath", "imagePath", reader),
        orientation = orientation ?: throw Util.missingProperty("orientation", "orientation",
            reader),
        uploaded = uploaded ?: throw Util.missingProperty("uploaded", "isUploaded", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ImageUploadedModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imagePath")
    stringAdapter.toJson(writer, value.imagePath)
    writer.name("orientation")
    intAdapter.toJson(writer, value.orientation)
    writer.name("isUploaded")
    booleanAdapter.toJson(writer, value.uploaded)
    writer.endObject()
  }
}
