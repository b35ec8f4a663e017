/*
 * Models one product group from JSON: an id, a default flag, a label object, its products and a
 * projection URL, all required.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "default")
    val isDefault: Boolean,
    @Json(name = "labels")
    val labels: GroupLabelDto,
    @Json(name = "products")
    val products: List<GroupProductDto>,
    @Json(name = "projectionUrl")
    val projectionUrl: String
)
