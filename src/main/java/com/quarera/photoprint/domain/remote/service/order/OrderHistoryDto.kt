/*
 * Wraps the order list that arrives under the JSON key orders.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderHistoryDto(
    @Json(name = "orders")
    val ordersList: List<OrderHistoryItemDto>
)
