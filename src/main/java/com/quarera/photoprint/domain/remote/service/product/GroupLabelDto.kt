/*
 * Holds a group's label object, which must carry a non-null "name" string.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupLabelDto(
    @Json(name = "name")
    val name: String
)
