/*
 * Crop rectangle sent with an order item: x, y, w and h as Floats under the same JSON keys, all
 * required.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json as k_2
import com.squareup.moshi.JsonClass as n_2

@n_2(generateAdapter = true)
data class OrderItemAssetCropInputDto(
    @k_2(name = "x") val x: Float,
    @k_2(name = "y") val y: Float,
    @k_2(name = "w") val w: Float,
    @k_2(name = "h") val h: Float
)
