/*
 * Wraps the catalog's list of items, read from the required JSON key items.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogFileModel(
    @Json(name = "items")
    val items: List<CatalogItemFileModel>
)
