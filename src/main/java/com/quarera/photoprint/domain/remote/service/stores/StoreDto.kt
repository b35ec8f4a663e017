/*
 * Models one store record read from JSON, with every field required except estimatedPickupTime.
 */
package com.quarera.photoprint.domain.remote.service.stores

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreDto(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: String,
    @Json(name = "estimatedPickupTime") val estimatedPickupTime: Long?,
    @Json(name = "address") val address: StoreAddressDto,
    @Json(name = "coordinates") val coordinates: StoreCoordinatesDto,
    @Json(name = "capabilities") val capabilities: StoreCapabilitiesDto,
    @Json(name = "brand") val brand: String,
    @Json(name = "name") val name: String
)
