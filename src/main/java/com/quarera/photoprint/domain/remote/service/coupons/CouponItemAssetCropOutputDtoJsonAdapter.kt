/*
 * Converts CouponItemAssetCropOutputDto to and from a flat JSON object with four numeric keys: x,
 * y, w and h. One Float adapter from the Moshi instance reads and writes all four values. fromJson
 * collects the values in any key order and builds the object only after endObject. toJson always
 * emits them in the order x, y, w, h.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponItemAssetCropOutputDtoJsonAdapter(moshi: Moshi) :
  JsonAdapter<CouponItemAssetCropOutputDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("x", "y", "w", "h")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "x")

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("CouponItemAssetCropOutputDto").append(')') }

  override fun fromJson(reader: JsonReader): CouponItemAssetCropOutputDto {
    // Each coordinate starts as null so a missing key can be detected, because 0 is a valid value
    // and cannot mark absence.
    var x: Float? = null
    var y: Float? = null
    var w: Float? = null
    var h: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 to 3 follow the options order x, y, w, h.
      when (reader.selectName(this.options)) {
      0 -> x = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
      1 -> y = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
      2 -> w = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("w", "w", reader)
      3 -> h = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("h", "h", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // The checks run in the order x, y, w, h, so when several keys are missing the error names the
    // first one. For example, if y and h are both absent, the error names y.
    return CouponItemAssetCropOutputDto(
        x = x ?: throw Util.missingProperty("x", "x", reader),
        y = y ?: throw Util.missingProperty("y", "y", reader),
        w = w ?: throw Util.missingProperty("w", "w", reader),
        h = h ?: throw Util.missingProperty("h", "h", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: CouponItemAssetCropOutputDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x")
    this.floatAdapter.toJson(writer, value.x)
    writer.name("y")
    this.floatAdapter.toJson(writer, value.y)
    writer.name("w")
    this.floatAdapter.toJson(writer, value.w)
    writer.name("h")
    this.floatAdapter.toJson(writer, value.h)
    writer.endObject()
  }
}
