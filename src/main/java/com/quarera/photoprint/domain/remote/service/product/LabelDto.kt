/*
 * Holds a label's full name and short name, both required non-null strings from JSON.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LabelDto(
    @Json(name = "name")
    val name: String,
    @Json(name = "shortName")
    val shortName: String
)
