/*
 * Coupon code and description, both required non-null strings.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json

data class CouponInfoDomainModel(
  @Json(name = "code")
  val code: String,
  @Json(name = "description")
  val description: String
)
