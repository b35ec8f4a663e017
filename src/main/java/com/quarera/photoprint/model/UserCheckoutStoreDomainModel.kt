/*
 * Holds a store's id, street address, state and zip code, brand and an optional pickup time. Each
 * property maps to the same-named JSON key, and only estimatedPickupTime may be null.
 */
package com.quarera.photoprint.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCheckoutStoreDomainModel(
    @Json(name = "storeId")
    @JvmField
    val storeId: String,
    @Json(name = "street")
    val street: String,
    @Json(name = "city")
    val city: String,
    @Json(name = "stateCode")
    val stateCode: String,
    @Json(name = "zipCode")
    val zipCode: String,
    @Json(name = "estimatedPickupTime")
    val estimatedPickupTime: Long?,
    @Json(name = "brand")
    val brand: String,
)
