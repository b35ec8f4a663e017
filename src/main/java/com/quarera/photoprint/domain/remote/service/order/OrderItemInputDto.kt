/*
 * Describes one order line for JSON: a product id and a quantity, both strings, plus a required
 * list of assets.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderItemInputDto(

    @Json(name = "productId")
    val productId: String,

    @Json(name = "quantity")
    val quantity: String,

    @Json(name = "assets")
    val assets: List<OrderItemAssetsInputDto>,
)
