/*
 * JSON price shape of an order-history entry: a currency string and a Float total, both required.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json as k_2
import com.squareup.moshi.JsonClass as n_2

@n_2(generateAdapter = true)
data class OrderHistoryPriceDto(
    @k_2(name = "currency") val currency: String,
    @k_2(name = "total") val total: Float
)
