/*
 * Store capabilities holding a required list of product strings under the JSON key products.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsStoreCapabilitiesDto(
    @Json(name = "products") val products: List<String>,
)
