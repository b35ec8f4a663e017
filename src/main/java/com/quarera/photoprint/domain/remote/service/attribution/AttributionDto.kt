/*
 * Carries attribution data as six strings mapped from JSON. Only networkName and trackerName are
 * required, and campaignName and referrer are var, so they can change after creation.
 */
package com.quarera.photoprint.domain.remote.service.attribution

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttributionDto(
        @Json(name = "market") val market: String? = null,
        @Json(name = "networkName") val networkName: String,
        @Json(name = "campaignName") var campaignName: String? = null,
        @Json(name = "tracker") val tracker: String? = null,
        @Json(name = "trackerName") val trackerName: String,
        @Json(name = "referrer") var referrer: String? = null
        )
