/*
 * Cart line read and written with Moshi. Its adapter treats all four properties as required and
 * rejects absent or null values.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartItem (
    @Json(name="content")
    val content: CartItemContent,

    @Json(name="quantity")
    val quantity: Int,

    @Json(name="photoSize")
    val photoSize: PhotoSize,

    @Json(name="relativeCrop")
    val relativeCrop: Crop
)
