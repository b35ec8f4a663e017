/*
 * Carries the outer border's minimum and maximum start and end values as four non-null floats read
 * from JSON.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OuterBorderDto(
    @Json(name = "minStart")
    val minStart: Float,
    @Json(name = "minEnd")
    val minEnd: Float,
    @Json(name = "maxStart")
    val maxStart: Float,
    @Json(name = "maxEnd")
    val maxEnd: Float
)
