/*
 * Holds three integer color adjustments, brightness, contrast and saturation, plus a required
 * filter object, each named as in JSON.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsColorsDto(
    @Json(name = "brightness")
    val brightness: Int,
    @Json(name = "contrast")
    val contrast: Int,
    @Json(name = "saturation")
    val saturation: Int,
    @Json(name = "filter")
    val filter: OrderDetailsFilterDto
)
