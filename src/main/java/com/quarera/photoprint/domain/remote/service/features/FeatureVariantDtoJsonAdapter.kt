/*
 * Converts FeatureVariantDto to and from a JSON object that holds one string key, id, and skips
 * every other key. The DTO is built only after endObject, so an object without id fails with a
 * missing-property error.
 */
package com.quarera.photoprint.domain.remote.service.features

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeatureVariantDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeatureVariantDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FeatureVariantDto").append(')') }

  override fun fromJson(reader: JsonReader): FeatureVariantDto {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // With one option, selectName can return only 0 or -1. For {"id":"b","weight":2}, id is
        // read and weight is skipped.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeatureVariantDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
    )
  }

  /**
   * Writes exactly one key, id. Keys skipped on read are not kept, so they are not written back.
   */
  override fun toJson(writer: JsonWriter, value_: FeatureVariantDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
