/*
 * Models one product as read from JSON. The id, labels, price and specs fields are required. The
 * related product id may be absent or null.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDto(
        @Json(name = "id")
        val id: String,
        @Json(name = "labels")
        val label: LabelDto,
        @Json(name = "price")
        val price: PriceDto,
        @Json(name = "specs")
        val specs: SpecsDto,
        @Json(name = "relatedSquareProductId")
        val relatedSquareProductId: String?
        )
