/*
 * Holds one product within a group: its id, default flag and projection URL, each required and
 * non-null.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupProductFileModel(
    @Json(name = "id") val id: String,
    @Json(name = "default") val isDefault: Boolean,
    @Json(name = "projectionUrl") val projectionUrl: String
)
