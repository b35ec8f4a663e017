/*
 * Holds a coupon's code and description, both required non-null strings in the JSON.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponInfoInputDto(
    @Json(name = "code") val code: String,
    @Json(name = "description") val description: String,
)
