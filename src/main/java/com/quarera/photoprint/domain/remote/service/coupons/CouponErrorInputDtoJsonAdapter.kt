/*
 * Converts CouponErrorInputDto to and from a JSON object with the two keys orderPrice and
 * errorMessage. The nested price object goes to a CouponErrorOrderPriceInputDto adapter taken from
 * the same Moshi instance, and the message goes to Moshi's String adapter. Reading does not depend
 * on key order, and the check that both keys are present runs only after the whole object has been
 * consumed.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponErrorInputDtoJsonAdapter(moshi: Moshi) :
  JsonAdapter<CouponErrorInputDto>() {
  /**
   * The key order here sets the indexes that selectName returns: 0 for orderPrice and 1 for
   * errorMessage.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderPrice",
      "errorMessage")

  private val couponErrorOrderPriceInputDtoAdapter:
      JsonAdapter<CouponErrorOrderPriceInputDto> =
      moshi.adapter(CouponErrorOrderPriceInputDto::class.java, emptySet(),
      "couponErrorOrderPriceInputDto")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "errorMessageInputDto")

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("CouponErrorInputDto").append(')') }

  override fun fromJson(reader: JsonReader): CouponErrorInputDto {
    var orderPrice: CouponErrorOrderPriceInputDto? = null
    var errorMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, and a JSON null for either key
      // throws at once instead of being stored.
      when (reader.selectName(this.options)) {
      0 -> orderPrice =
          this.couponErrorOrderPriceInputDtoAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("couponErrorOrderPriceInputDto", "orderPrice", reader)
      1 -> errorMessage =
          this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessageInputDto",
          "errorMessage", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // If either key is absent after endObject, this throws a missing-property error that names
    // both the Kotlin property and the JSON key.
    return CouponErrorInputDto(
        couponErrorOrderPriceInputDto = orderPrice ?: throw Util.missingProperty("couponErrorOrderPriceInputDto", "orderPrice", reader),
        errorMessageInputDto = errorMessage ?: throw Util.missingProperty("errorMessageInputDto", "errorMessage", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: CouponErrorInputDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderPrice")
    this.couponErrorOrderPriceInputDtoAdapter.toJson(writer, value.couponErrorOrderPriceInputDto)
    writer.name("errorMessage")
    this.stringAdapter.toJson(writer, value.errorMessageInputDto)
    writer.endObject()
  }
}
