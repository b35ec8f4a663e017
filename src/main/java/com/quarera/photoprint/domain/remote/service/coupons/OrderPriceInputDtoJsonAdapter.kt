/*
 * Converts OrderPriceInputDto to and from a JSON object with the keys currency, total and
 * discountedTotal. The constructor asks Moshi once for a String adapter and a primitive double
 * adapter. fromJson walks the object key by key, collects each value into a local, and builds the
 * DTO only after the closing brace. toJson writes the three keys in a fixed order.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderPriceInputDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderPriceInputDto>() {
  /**
   * selectName returns an index into this list, so the when branches 0, 1 and 2 in fromJson must
   * stay in the same order. A new key needs its own branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "total",
      "discountedTotal")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * This one instance reads and writes both total and discountedTotal.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "total")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OrderPriceInputDto").append(')') }

  override fun fromJson(reader: JsonReader): OrderPriceInputDto {
    var currency: String? = null
    var total: Double? = null
    var discountedTotal: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"currency":"EUR","total":12.5,"discountedTotal":10.0,"note":"x"} the loop gets 0, 1,
      // 2 and then -1 for note. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        1 -> total = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        2 -> discountedTotal = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountedTotal",
            "discountedTotal", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and fails here with a missing-property
    // error. An explicit JSON null already failed inside the loop with a different error.
    return OrderPriceInputDto(
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader),
        discountedTotal = discountedTotal ?: throw Util.missingProperty("discountedTotal",
            "discountedTotal", reader),
    )
  }

  /**
   * Null input is rejected and is not written as a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: OrderPriceInputDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("total")
    doubleAdapter.toJson(writer, value_.total)
    writer.name("discountedTotal")
    doubleAdapter.toJson(writer, value_.discountedTotal)
    writer.endObject()
  }
}
