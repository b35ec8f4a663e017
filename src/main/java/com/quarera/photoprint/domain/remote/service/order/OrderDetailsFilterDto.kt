/*
 * Holds a URL string and a list of integers, read from "url" and "matrix".
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsFilterDto(
    @Json(name = "url")
    val url: String,
    @Json(name = "matrix")
    val matrix: kotlin.collections.List<Int>
)
