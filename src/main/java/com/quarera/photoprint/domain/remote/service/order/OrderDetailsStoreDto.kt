package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property id store ID
 * @property phoneNumber store phone number
 * @property status store status
 * @property brand The store brand
 * @property name store name
 * @property address Store's address
 * @property coordinates Store's GPS coordinates
 * @property capabilities Store's capabilities
 */
@JsonClass(generateAdapter = true)
data class OrderDetailsStoreDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "phoneNumber")
    val phoneNumber: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "brand")
    val brand: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "address")
    val address: OrderDetailsStoreAddressDto,
    @Json(name = "coordinates")
    val coordinates: OrderDetailsStoreCoordinatesDto,
    @Json(name = "capabilities")
    val capabilities: OrderDetailsStoreCapabilitiesDto?
)
