/*
 * A logged event: its name, a numeric timestamp and a required map of arbitrary values.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogDomainModel(
    @Json(name = "event") val event: String,
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "value") val value: Map<String, Any>
)
