/*
 * Holds four required float limits, a minimum and a maximum for both start and end, read from a
 * JSON object.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OuterBordersFileModel(
    @Json(name = "minStart") val minStart: Float,
    @Json(name = "minEnd") val minEnd: Float,
    @Json(name = "maxStart") val maxStart: Float,
    @Json(name = "maxEnd") val maxEnd: Float
)
