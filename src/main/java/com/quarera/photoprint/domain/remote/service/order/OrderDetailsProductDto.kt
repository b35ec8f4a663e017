/*
 * Order product holding a non-null id string and a labels object, from JSON keys id and labels.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsProductDto(
    @Json(name = "id") val id: String,
    @Json(name = "labels") val labels: OrderDetailsLabelDto,
)
