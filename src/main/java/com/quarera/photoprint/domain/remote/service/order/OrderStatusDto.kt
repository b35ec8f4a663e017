package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The server's answer to a status update: the order id and its status now.
 */
@JsonClass(generateAdapter = true)
data class OrderStatusDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "status")
    val status: String
)
