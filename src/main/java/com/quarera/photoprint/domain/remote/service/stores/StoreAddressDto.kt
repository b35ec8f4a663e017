/*
 * Holds a store's postal address as five required string fields, each mapped to a JSON key of the
 * same name.
 */
package com.quarera.photoprint.domain.remote.service.stores

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreAddressDto(
    @Json(name = "countryCode")
    val countryCode: String,
    @Json(name = "stateCode")
    val stateCode: String,
    @Json(name = "zipCode")
    val zipCode: String,
    @Json(name = "city")
    val city: String,
    @Json(name = "streetAddress")
    val streetAddress: String
)
