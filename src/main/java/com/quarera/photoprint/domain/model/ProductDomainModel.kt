/*
 * Holds one product as read from JSON: its id, labels, price, specs, default flag and an optional
 * related product id. @Json maps each Kotlin name to its JSON key.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDomainModel(
    @Json(name = "id")
    val id: String,

    @Json(name = "labels")
    val label: LabelDomainModel,

    @Json(name = "price")
    val price: PriceDomainModel,

    @Json(name = "specs")
    val specs: SpecsDomainModel,

    @Json(name = "default")
    val isDefault: Boolean,

    @Json(name = "relatedSquareProductId")
    val relatedSquareProductId: String?,
)
