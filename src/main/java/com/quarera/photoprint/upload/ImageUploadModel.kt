/*
 * Holds an image path and its order ID, mapped by Moshi to same-named JSON keys.
 */
package com.quarera.photoprint.upload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ImageUploadModel(
    @Json(name = "imagePath") val imagePath: String,
    @Json(name = "orderId") val orderId: String,
)
