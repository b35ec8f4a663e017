/*
 * Wraps a single required variant id, read from the JSON key id.
 */
package com.quarera.photoprint.domain.remote.service.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureVariantDto(
  @Json(name = "id") val id: String
)
