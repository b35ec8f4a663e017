/*
 * Holds one pricing tier's from, optional to and unitPrice, with to defaulting to null when
 * omitted.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TiersDto(
    @Json(name = "from")
    val from: Double,
    @Json(name = "to")
    val to: Double? = null,
    @Json(name = "unitPrice")
    val unitPrice: Double
)
