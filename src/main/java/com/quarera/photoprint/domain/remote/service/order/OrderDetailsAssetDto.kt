/*
 * Holds one order asset from JSON: storage key, two URLs, a required crop and optional color
 * settings, each bound to its JSON name.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsAssetDto(
    @Json(name = "storageKey")
    val storageKey: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "croppedUrl")
    val croppedUrl: String,
    @Json(name = "crop")
    val crop: OrderDetailsCropDto,
    @Json(name = "colors")
    val colors: OrderDetailsColorsDto?
)
