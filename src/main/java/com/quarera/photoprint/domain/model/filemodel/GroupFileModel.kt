/*
 * Holds one group read from JSON: its id, default flag, label, list of products and projection
 * URL, all required and non-null.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupFileModel(
    @Json(name = "id") val id: String,
    @Json(name = "default") val isDefault: Boolean,
    @Json(name = "labels") val labels: GroupLabelFileModel,
    @Json(name = "products") val products: List<GroupProductFileModel>,
    @Json(name = "projectionUrl") val projectionUrl: String
)
