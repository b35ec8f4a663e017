/*
 * Holds a group's label as one required name string.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupLabelDomainModel(
    @Json(name = "name") val name: String
)
