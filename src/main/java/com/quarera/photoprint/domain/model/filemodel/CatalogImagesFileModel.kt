/*
 * Two required image URL strings for a catalog item: a header and a preview.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogImagesFileModel(
    @Json(name = "headerUrl")
    val headerUrl: String,
    @Json(name = "previewUrl")
    val previewUrl: String
)
