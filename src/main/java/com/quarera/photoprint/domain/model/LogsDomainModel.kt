/*
 * Wraps the list of LogDomainModel entries stored under the JSON key logs.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogsDomainModel(
        @Json(name="logs")
        val logs: List<LogDomainModel>
)
