/*
 * Order status entry: status and date are required strings, while errCode and errMessage may be
 * null or absent.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsStatusDto(
    @Json(name = "status") val status: String,
    @Json(name = "date") val date: String,
    @Json(name = "errCode") val errCode: String?,
    @Json(name = "errMessage") val errMessage: String?,
)
