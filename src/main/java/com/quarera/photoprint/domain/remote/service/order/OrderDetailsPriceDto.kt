/*
 * A price amount and its currency. Both are nullable, so either may be null.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsPriceDto(
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "price")
    val price: Double?
)
