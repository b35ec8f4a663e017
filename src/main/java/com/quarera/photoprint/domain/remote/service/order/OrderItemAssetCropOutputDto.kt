/*
 * Output-side crop rectangle with four required Float fields, x, y, w and h, under identical JSON
 * keys.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json as k_2
import com.squareup.moshi.JsonClass as n_2

@n_2(generateAdapter = true)
data class OrderItemAssetCropOutputDto(
    @k_2(name = "x") val x: Float,
    @k_2(name = "y") val y: Float,
    @k_2(name = "w") val w: Float,
    @k_2(name = "h") val h: Float
)
