/*
 * Holds a store's latitude and longitude as required doubles read from JSON keys of the same
 * names.
 */
package com.quarera.photoprint.domain.remote.service.stores

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreCoordinatesDto(
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "longitude")
    val longitude: Double
)
