/*
 * Holds four Float values, minStart, minEnd, maxStart and maxEnd, which are read from and written
 * to JSON keys of the same names.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OuterBorderDomainModel(
        @Json(name = "minStart") val minStart: Float,
        @Json(name = "minEnd") val minEnd: Float,
        @Json(name = "maxStart") val maxStart: Float,
        @Json(name = "maxEnd") val maxEnd: Float
)
