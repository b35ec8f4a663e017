/*
 * Describes one product within a group: its id, its short name, whether it is the default, and its
 * projection URL, all of them required.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupProductDomainModel(
    @Json(name = "id") val id: String,
    @Json(name = "shortName") val shortName: String,
    @Json(name = "default") val isDefault: Boolean,
    @Json(name = "projectionUrl") val projectionUrl: String
)
