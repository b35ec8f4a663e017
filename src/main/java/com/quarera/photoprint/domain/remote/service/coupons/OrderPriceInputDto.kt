/*
 * A currency string and two required Doubles, total and discountedTotal, each mapped to the same
 * JSON key name.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderPriceInputDto(
        @Json(name="currency")
        val currency: String,
        @Json(name="total")
        val total: Double,
        @Json(name="discountedTotal")
        val discountedTotal: Double
)
