/*
 * Describes one order as received in JSON: id, a Long dateCreation, a status string, required
 * lists of statuses and items, and required store and user objects. Price and estimatedPickupTime
 * are optional, and price is the only mutable field.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "dateCreation")
    val dateCreation: Long,
    @Json(name = "status")
    val status: String,
    @Json(name = "estimatedPickupTime")
    val estimatedPickupTime: Long?,
    @Json(name = "statuses")
    val statuses: List<OrderDetailsStatusDto>,
    @Json(name = "price")
    var price: OrderDetailsPriceDto?,
    @Json(name = "store")
    val store: OrderDetailsStoreDto,
    @Json(name = "user")
    val user: OrderDetailsUserDto,
    @Json(name = "items")
    val items: List<OrderDetailsItemDto>
)
