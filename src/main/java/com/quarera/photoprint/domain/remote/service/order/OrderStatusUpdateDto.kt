package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of an order status update: only the new status, e.g. "picked_up".
 */
@JsonClass(generateAdapter = true)
data class OrderStatusUpdateDto(
    @Json(name = "status")
    val status: String
)
