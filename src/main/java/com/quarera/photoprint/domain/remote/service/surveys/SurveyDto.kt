/*
 * Holds one survey read from JSON: its id and its HTML content.
 */
package com.quarera.photoprint.domain.remote.service.surveys

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyDto(
    @Json(name = "id") val id: String,
    @Json(name = "html") val html: String,
)
