/*
 * Reads and writes FcmTokenTokenDto as a JSON object with the string keys type and token, using
 * one String adapter obtained from Moshi at construction. fromJson collects both values before it
 * builds the DTO, so the order of keys in the input does not matter. toJson always writes type
 * first and then token.
 */
package com.quarera.photoprint.domain.remote.service.fcmtoken

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FcmTokenTokenDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FcmTokenTokenDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "token")

  /**
   * The same adapter serves both fields, even though it is labelled type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FcmTokenTokenDto").append(')') }

  override fun fromJson(reader: JsonReader): FcmTokenTokenDto {
    var type: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is type and 1 is token, following the order in options. -1 means an unknown key:
      // its name and value are both skipped, so the loop goes on with the next key.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FcmTokenTokenDto(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: FcmTokenTokenDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
