/*
 * Describes one order line read back as JSON: a product id, a quantity kept as a string, and a
 * non-null list of assets.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderItemOutputDto(

    @Json(name = "productId")
    val productId: String,

    @Json(name = "quantity")
    val quantity: String,

    @Json(name = "assets")
    val assets: List<OrderItemAssetsOutputDto>,
)
