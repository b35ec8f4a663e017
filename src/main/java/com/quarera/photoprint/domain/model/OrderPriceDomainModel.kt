/*
 * Pairs a currency string with a total and a discounted total, both Double, under JSON keys of the
 * same names.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json

data class OrderPriceDomainModel(
        @Json(name="currency") val currency: String,
        @Json(name="total") val total: Double,
        @Json(name="discountedTotal") val discountedTotal: Double
)
