/*
 * Holds one tier as three numbers mapped from JSON: required from and unitPrice, and an optional
 * to that defaults to null.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TiersFileModel(
    @Json(name = "from") val from: Double,
    @Json(name = "to") val to: Double? = null,
    @Json(name = "unitPrice") val unitPrice: Double
)
