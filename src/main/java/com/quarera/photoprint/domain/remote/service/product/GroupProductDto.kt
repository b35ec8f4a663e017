/*
 * Models one product inside a group: its id, its default flag, and its projection URL, all
 * required.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupProductDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "default")
    val isDefault: Boolean,
    @Json(name = "projectionUrl")
    val projectionUrl: String
)
