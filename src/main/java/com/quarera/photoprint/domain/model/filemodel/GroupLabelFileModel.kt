/*
 * Holds a group's label, made of one required non-null name.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupLabelFileModel(
    @Json(name = "name") val name: String
)
