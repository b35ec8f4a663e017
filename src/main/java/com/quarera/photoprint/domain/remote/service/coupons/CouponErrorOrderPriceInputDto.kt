/*
 * Holds an order price from a coupon error: a currency string and a Double total.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponErrorOrderPriceInputDto(
    @Json(name = "currency") val currency: String,
    @Json(name = "total") val total: Double,
)
