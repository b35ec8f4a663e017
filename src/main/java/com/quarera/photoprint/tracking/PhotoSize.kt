/*
 * Integer width and height, both required and read from same-named JSON keys.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoSize(
    @Json(name = "width")
    val width: Int,
    @Json(name = "height")
    val height: Int
)
