package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The order request body; id, user and items are all required, though items may be an empty list.
 */
@JsonClass(generateAdapter = true)
data class OrderInputDto(
    @Json(name = "id") val id: String,
    @Json(name = "user") val user: OrderUserInputDto,
    @Json(name = "items") val items: List<OrderItemInputDto>
)
