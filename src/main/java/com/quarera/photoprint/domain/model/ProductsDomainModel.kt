/*
 * Top-level catalogue of products and groups. Both lists are required JSON keys but may be empty.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductsDomainModel(
    @Json(name = "products")
    val products: List<ProductDomainModel>,
    @Json(name = "groups")
    val groups: List<GroupDomainModel>
)
