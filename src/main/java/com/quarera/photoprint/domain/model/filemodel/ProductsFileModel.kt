/*
 * Top-level catalog holding the product list, read from the key products, and the list of groups.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductsFileModel(
    @Json(name = "products") val productList: List<ProductFileModel>,
    val groups: List<GroupFileModel>
)
