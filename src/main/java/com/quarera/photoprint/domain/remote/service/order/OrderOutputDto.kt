/*
 * Describes a whole order for JSON: id, storeId, user and items are non-null, while extraCopies
 * and coupon are nullable Kotlin types.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderOutputDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "storeId")
    val storeId: String,
    @Json(name = "user")
    val user: OrderUserOutputDto,
    @Json(name = "items")
    val items: List<OrderItemOutputDto>,
    @Json(name = "extraCopies")
    val extraCopies: Int?,
    @Json(name = "coupon")
    val coupon: String?
)
