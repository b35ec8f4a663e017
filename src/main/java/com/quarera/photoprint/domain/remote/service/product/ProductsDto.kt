/*
 * Pairs a required product list, read from the key products, with a required list of groups.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductsDto(
        @Json(name = "products")
        val productList: List<ProductDto>,
        @Json(name = "groups")
        val groups: List<GroupDto>
        )
