/*
 * Pairs a coupon's code and description with an OrderPriceInputDto under the orderPrice key.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponInputDto(
    @Json(name = "coupon") val coupon: CouponInfoInputDto,
    @Json(name = "orderPrice") val orderPriceInputDto: OrderPriceInputDto,
)
