/*
 * Holds the required list of features, read from the JSON key features.
 */
package com.quarera.photoprint.domain.remote.service.features

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturesDto(
  @Json(name = "features") val features: List<FeatureDto>
)
