/*
 * Holds one event name with its timestamp and a free-form map of values, as one JSON log entry.
 */
package com.quarera.photoprint.domain.remote.service.logs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LogDto(
    @Json(name = "event") val event: String,
    @Json(name = "timestamp") val timestamp: Long,
    @Json(name = "value") val value: Map<String, Any>
)
