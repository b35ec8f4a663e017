package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Crop rectangle read from a response; it has the same four required floats as the input form.
 */
@JsonClass(generateAdapter = true)
data class OrderItemAssetCropOutputDto(
    @Json(name = "x") val x: Float,
    @Json(name = "y") val y: Float,
    @Json(name = "w") val w: Float,
    @Json(name = "h") val h: Float
)
