/*
 * Holds a price as a currency string and a list of tier entries, both required when read from
 * JSON.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceDto(
        @Json(name = "currency")
        val currency: String,
        @Json(name = "tiers")
        val tiers: List<TiersDto>
        )
