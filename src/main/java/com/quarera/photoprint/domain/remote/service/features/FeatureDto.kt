/*
 * Pairs a required feature id with a required nested variant object.
 */
package com.quarera.photoprint.domain.remote.service.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureDto(
  @Json(name = "id") val id: String,
  @Json(name = "variant") val variant: FeatureVariantDto
)
