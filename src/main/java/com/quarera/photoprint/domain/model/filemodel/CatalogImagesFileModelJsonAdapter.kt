/*
 * Maps CatalogImagesFileModel to a JSON object with the keys headerUrl and previewUrl, both
 * required strings. One string adapter serves both fields. fromJson collects values into nullable
 * locals in whatever order the keys appear, skips unknown keys, and builds the model only after
 * the object closes.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CatalogImagesFileModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CatalogImagesFileModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("headerUrl", "previewUrl")

  /**
   * The headerUrl label passed here does not limit the adapter; the same instance also reads and
   * writes previewUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "headerUrl")

  override fun fromJson(reader: JsonReader): CatalogImagesFileModel {
    var headerUrl: String? = null
    var previewUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order in options, so 0 is headerUrl and 1 is previewUrl. For
      // example, {"previewUrl":"b","headerUrl":"a"} fills previewUrl first, then headerUrl.
      when (reader.selectName(options)) {
        0 -> headerUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("headerUrl", "headerUrl", reader)
        1 -> previewUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("previewUrl", "previewUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when both keys are absent the error names headerUrl.
    return CatalogImagesFileModel(
        headerUrl = headerUrl ?: throw Util.missingProperty("headerUrl", "headerUrl", reader),
        previewUrl = previewUrl ?: throw Util.missingProperty("previewUrl", "previewUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CatalogImagesFileModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the fixed order headerUrl then previewUrl, whatever order the
    // input had.
    writer.beginObject()
    writer.name("headerUrl")
    stringAdapter.toJson(writer, value.headerUrl)
    writer.name("previewUrl")
    stringAdapter.toJson(writer, value.previewUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CatalogImagesFileModel)"
}
