/*
 * Holds from and unitPrice Doubles, plus an optional to that defaults to null when omitted.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class TiersDomainModel(
    @Json(name = "from")
    val from: Double,
    @Json(name = "to")
    val to: Double? = null,
    @Json(name = "unitPrice")
    val unitPrice: Double,
)
