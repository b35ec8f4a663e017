/*
 * Order ID and status strings. This is a plain class, so equality compares references, not
 * contents.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderHistorySummary(
    @Json(name = "orderId")
    val orderId: String,
    @Json(name = "orderStatus")
    val orderStatus: String
)
