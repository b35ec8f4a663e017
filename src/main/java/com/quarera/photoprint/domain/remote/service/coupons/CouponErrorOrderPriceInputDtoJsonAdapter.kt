/*
 * Reads and writes CouponErrorOrderPriceInputDto as a JSON object with required currency and total
 * keys. It is also the nested adapter for orderPrice inside coupon error bodies. Moshi's String
 * adapter handles currency and its Double adapter handles total.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponErrorOrderPriceInputDtoJsonAdapter(moshi: Moshi) :
  JsonAdapter<CouponErrorOrderPriceInputDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "total")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "currency")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "total")

  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("CouponErrorOrderPriceInputDto").append(')') }

  override fun fromJson(reader: JsonReader): CouponErrorOrderPriceInputDto {
    var currency: String? = null
    // Boxed and nullable so that an absent total can be told apart from a real total of 0.0 when
    // the object ends.
    var total: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
      0 -> currency = this.stringAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("currency", "currency", reader)
      // A JSON null for total fails here. For example, {"currency":"EUR","total":null} throws
      // rather than producing 0.0.
      1 -> total = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    return CouponErrorOrderPriceInputDto(
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader)
        )
  }

  /**
   * Writes currency before total, whatever order the input had. A null value throws, so callers
   * with optional prices must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CouponErrorOrderPriceInputDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    this.stringAdapter.toJson(writer, value.currency)
    writer.name("total")
    this.doubleAdapter.toJson(writer, value.total)
    writer.endObject()
  }
}
