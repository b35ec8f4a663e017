/*
 * A label with a full name and a short name, both required strings.
 */
package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsLabelDto(
    @Json(name = "name")
    val name: String,
    @Json(name = "shortName")
    val shortName: String
)
