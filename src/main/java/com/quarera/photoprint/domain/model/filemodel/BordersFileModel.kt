/*
 * Holds the one required outer border object, read from the JSON key outer.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BordersFileModel(
    @Json(name = "outer")
    val outer: OuterBordersFileModel
)
