/*
 * Maps CouponInfoInputDto to and from a JSON object with code and description keys, and serves as
 * the coupon adapter inside CouponInputDto. One String adapter handles both keys, since both are
 * non-null strings.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponInfoInputDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CouponInfoInputDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "code")

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("CouponInfoInputDto").append(')') }

  override fun fromJson(reader: JsonReader): CouponInfoInputDto {
    var code: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is code and index 1 is description, matching the options order. Unknown keys
      // return -1 and are skipped along with their whole value, nested or not.
      when (reader.selectName(this.options)) {
      0 -> code = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
          reader)
      1 -> description = this.stringAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("description", "description", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // Both keys must have appeared with non-null values. An empty string is accepted as it is.
    return CouponInfoInputDto(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader)
        )
  }

  /**
   * Output always has code first, then description.
   */
  override fun toJson(writer: JsonWriter, value: CouponInfoInputDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    this.stringAdapter.toJson(writer, value.code)
    writer.name("description")
    this.stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
