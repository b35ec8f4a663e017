/*
 * Reads and writes CouponInputDto as a JSON object with nested coupon and orderPrice objects. Each
 * nested object is handed to the adapter that Moshi resolves for CouponInfoInputDto or
 * OrderPriceInputDto. This adapter's own work is routing keys to those adapters, rejecting nulls
 * and checking that both keys appeared. Both nested adapters are built once in the constructor, so
 * the Moshi instance passed in must be able to supply them.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CouponInputDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CouponInputDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coupon", "orderPrice")

  private val couponInfoInputDtoAdapter: JsonAdapter<CouponInfoInputDto> =
      moshi.adapter(CouponInfoInputDto::class.java, emptySet(), "coupon")

  private val orderPriceInputDtoAdapter: JsonAdapter<OrderPriceInputDto> =
      moshi.adapter(OrderPriceInputDto::class.java, emptySet(), "orderPriceInputDto")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CouponInputDto").append(')') }

  override fun fromJson(reader: JsonReader): CouponInputDto {
    var coupon: CouponInfoInputDto? = null
    // Named after the JSON key, while the constructor argument it fills is orderPriceInputDto.
    var orderPrice: OrderPriceInputDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
      0 -> coupon =
          this.couponInfoInputDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coupon", "coupon", reader)
      1 -> orderPrice =
          this.orderPriceInputDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderPriceInputDto", "orderPrice", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // skipValue discards an unknown key's entire value, so an extra nested object or array
        // does not throw the reader out of step.
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    return CouponInputDto(
        coupon = coupon ?: throw Util.missingProperty("coupon", "coupon", reader),
        orderPriceInputDto = orderPrice ?: throw Util.missingProperty("orderPriceInputDto", "orderPrice", reader)
        )
  }

  /**
   * The nested adapters write their objects between each name call and endObject, so the output
   * stays nested rather than flattened.
   */
  override fun toJson(writer: JsonWriter, value: CouponInputDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coupon")
    this.couponInfoInputDtoAdapter.toJson(writer, value.coupon)
    writer.name("orderPrice")
    this.orderPriceInputDtoAdapter.toJson(writer, value.orderPriceInputDto)
    writer.endObject()
  }
}
