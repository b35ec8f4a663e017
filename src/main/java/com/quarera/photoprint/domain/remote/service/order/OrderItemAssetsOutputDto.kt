/*
 * Pairs an order-item asset's storageKey with its crop for JSON, both non-null.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderItemAssetsOutputDto(

    @Json(name = "storageKey")
    val storageKey: String,

    @Json(name = "crop")
    val crop: OrderItemAssetCropOutputDto,
)
