/*
 * Holds min and max Float values, mapped to the JSON keys min and max.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class SizeDomainModel(
    @Json(name = "min")
    val min: Float,
    @Json(name = "max")
    val max: Float,
)
