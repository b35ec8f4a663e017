/*
 * Wraps the list of surveys found under the "surveys" JSON key.
 */
package com.quarera.photoprint.domain.remote.service.surveys

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveysDto(
    @Json(name = "surveys") val surveys: List<SurveyDto>,
)
