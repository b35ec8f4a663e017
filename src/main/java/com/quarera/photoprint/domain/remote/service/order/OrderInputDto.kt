/*
 * Order request body: an id, the user's input object and the item list. All three are required and
 * non-null when read by OrderInputDtoJsonAdapter.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json as k_2
import com.squareup.moshi.JsonClass as n_2

@n_2(generateAdapter = true)
data class OrderInputDto(
    @k_2(name = "id") val id: String,
    @k_2(name = "user") val user: OrderUserInputDto,
    @k_2(name = "items") val items: List<OrderItemInputDto>
)
