/*
 * Wraps the list of locations found under the JSON key locations.
 */
package com.quarera.photoprint.domain.remote.service.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LocationsDto(
    @Json(name = "locations") val locations: List<LocationDto>
)
