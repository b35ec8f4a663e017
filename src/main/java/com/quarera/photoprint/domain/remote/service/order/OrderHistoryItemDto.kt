/*
 * Describes one order-history entry: its identifier, creation time, status, item count, price and
 * preview image strings.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only creationDate has a JSON key, dateCreation, that differs from its property name.
 */
@JsonClass(generateAdapter = true)
data class OrderHistoryItemDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "dateCreation")
    val creationDate: Long,
    @Json(name = "status")
    val status: String,
    @Json(name = "itemCount")
    val itemCount: Int,
    @Json(name = "price")
    val price: OrderHistoryPriceDto,
    @Json(name = "previewImages")
    val previewImages: List<String>
)
