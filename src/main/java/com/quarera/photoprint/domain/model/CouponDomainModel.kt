/*
 * Pairs coupon details with an order price; the @Json names give the JSON keys Moshi maps.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json

data class CouponDomainModel(
  @Json(name = "coupon")
  val coupon: CouponInfoDomainModel,
  @Json(name = "orderPrice")
  val orderPrice: OrderPriceDomainModel
)
