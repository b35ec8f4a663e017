/*
 * One line of an order: product id, unit price, quantity, product details and its assets, all
 * required.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsItemDto(
    @Json(name = "productId")
    val productId: String,
    @Json(name = "unitPrice")
    val unitPrice: Double,
    @Json(name = "quantity")
    val quantity: Int,
    @Json(name = "product")
    val product: OrderDetailsProductDto,
    @Json(name = "assets")
    val assets: List<OrderDetailsAssetDto>
)
