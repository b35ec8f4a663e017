/*
 * Holds a coupon error response body: the order price object under orderPrice and a required
 * errorMessage string.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponErrorInputDto(
    @Json(name = "orderPrice") val couponErrorOrderPriceInputDto: CouponErrorOrderPriceInputDto,
    @Json(name = "errorMessage") val errorMessageInputDto: String,
)
