/*
 * One catalog entry with id, name, description, images and two required lists. The description
 * comes from the capitalised JSON key Description; the other fields use keys that match their
 * names.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogItemFileModel(
    @Json(name = "Description")
    val description: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "images")
    val images: CatalogImagesFileModel,
    @Json(name = "name")
    val name: String,
    @Json(name = "productIds")
    val productIds: List<String>,
    @Json(name = "shortSellers")
    val shortSellers: List<CatalogShortSellerFileModel>
)
