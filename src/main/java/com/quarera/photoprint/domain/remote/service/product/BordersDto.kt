/*
 * Holds the JSON object whose single required "outer" key carries border bounds.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BordersDto(
    @Json(name = "outer")
    val outer: OuterBorderDto
)
