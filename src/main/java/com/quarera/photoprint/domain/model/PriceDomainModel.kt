/*
 * Groups a list of TiersDomainModel entries under one currency string, using the JSON keys
 * currency and tiers.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceDomainModel(
    @Json(name="currency") val currency: String,
    @Json(name="tiers") val tiers: List<TiersDomainModel>
)
