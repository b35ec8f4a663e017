/*
 * Wraps the list of log entries sent under the JSON key logs.
 */
package com.quarera.photoprint.domain.remote.service.logs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LogsDto(
    @Json(name = "logs") val logs: List<LogDto>
)
