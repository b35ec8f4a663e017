package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are required and non-null, so the generated adapter rejects an object missing either
 * key.
 */
@JsonClass(generateAdapter = true)
data class OrderHistoryPriceDto(
    @Json(name = "currency") val currency: String,
    @Json(name = "total") val total: Float
)
