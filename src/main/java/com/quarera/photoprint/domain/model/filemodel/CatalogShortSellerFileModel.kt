/*
 * A short seller entry: an integer id plus icon and text strings, all required.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogShortSellerFileModel(
    @Json(name = "id")
    val id: Int,
    @Json(name = "icon")
    val icon: String,
    @Json(name = "text")
    val text: String
)
