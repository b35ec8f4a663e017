/*
 * Holds a crop rectangle as four doubles, with the JSON names w and h mapped to the properties
 * weight and height.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsCropDto(
    @Json(name = "x")
    val x: Double,
    @Json(name = "y")
    val y: Double,
    @Json(name = "w")
    val weight: Double,
    @Json(name = "h")
    val height: Double
)
