/*
 * Pairs an order-item asset's url with its crop for JSON, both non-null.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderItemAssetsInputDto(

    @Json(name = "url")
    val url: String,

    @Json(name = "crop")
    val crop: OrderItemAssetCropInputDto,
)
