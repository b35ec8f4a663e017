/*
 * Pairs an origin wrapper with a product ID. Both are required and non-null in JSON.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartItemContent (
    @Json(name="origin")
    val origin: CartItemOriginValue,

    @Json(name="productId")
    val productId: String
)
