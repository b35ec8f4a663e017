/*
 * Holds a type string and a token string, both required, read from the JSON keys of the same
 * names.
 */
package com.quarera.photoprint.domain.remote.service.fcmtoken

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FcmTokenTokenDto(
  @Json(name = "type") val type: String,
  @Json(name = "token") val token: String
)
