/*
 * Names one place and holds its coordinates, as one JSON location object.
 */
package com.quarera.photoprint.domain.remote.service.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LocationDto(
    @Json(name = "name") val name: String,
    @Json(name = "coordinates") val coordinates: LocationCoordinatesDto,
)
