/*
 * Wraps the required JSON "products" array as a list of strings for a store.
 */
package com.quarera.photoprint.domain.remote.service.stores

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreCapabilitiesDto(
    @Json(name = "products")
    val products: List<String>
)
