package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Crop rectangle sent with an order asset; all four floats are required, and no range is enforced
 * here.
 */
@JsonClass(generateAdapter = true)
data class OrderItemAssetCropInputDto(
    @Json(name = "x") val x: Float,
    @Json(name = "y") val y: Float,
    @Json(name = "w") val w: Float,
    @Json(name = "h") val h: Float
)
