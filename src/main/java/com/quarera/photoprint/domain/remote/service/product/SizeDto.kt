/*
 * Holds a minimum and a maximum size as floats, both required.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SizeDto(
        @Json(name = "min")
        val min: Float,
        @Json(name = "max")
        val max: Float
        )
