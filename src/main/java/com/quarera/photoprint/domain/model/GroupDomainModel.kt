/*
 * Describes a product group that is read from and written to JSON: its labels, its products and a
 * projection URL, with every field required.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupDomainModel(
    @Json(name = "id") val id: String,
    @Json(name = "default") val isDefault: Boolean,
    @Json(name = "labels") val labels: GroupLabelDomainModel,
    @Json(name = "products") val products: List<GroupProductDomainModel>,
    @Json(name = "projectionUrl") val projectionUrl: String
)
