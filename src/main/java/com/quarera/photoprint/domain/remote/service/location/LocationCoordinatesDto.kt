/*
 * Carries one latitude and longitude pair, matching a JSON object that has exactly those two keys.
 */
package com.quarera.photoprint.domain.remote.service.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LocationCoordinatesDto(
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double
)
