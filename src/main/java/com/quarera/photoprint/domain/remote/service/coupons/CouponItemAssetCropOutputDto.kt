/*
 * Holds a crop rectangle as four required Float values: x, y, w and h.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponItemAssetCropOutputDto(
    @Json(name = "x") val x: Float,
    @Json(name = "y") val y: Float,
    @Json(name = "w") val w: Float,
    @Json(name = "h") val h: Float,
)
