/*
 * Coupon suggestion with a required id and title, read and written by
 * CouponSuggestionDomainModelJsonAdapter.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponSuggestionDomainModel(
  @Json(name = "id")
  val id: String,
  @Json(name = "title")
  val title: String
)
