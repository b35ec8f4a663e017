package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json

data class CouponDomainModel(
  @Json(name = "coupon")
  @JvmField
  val coupon: CouponInfoDomainModel,
  @Json(name = "orderPrice")
  @JvmField
  val orderPrice: OrderPriceDomainModel
)
