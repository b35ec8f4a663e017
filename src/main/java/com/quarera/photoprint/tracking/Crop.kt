/*
 * Four required float fields, x, y, width and height, each carried under a same-named JSON key.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Crop(
    @Json(name = "x")
    val x: Float,
    @Json(name = "y")
    val y: Float,
    @Json(name = "width")
    val width: Float,
    @Json(name = "height")
    val height: Float
)
