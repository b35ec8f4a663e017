/*
 * Pairs an uploadable URL with a storage key, both read from JSON.
 */
package com.quarera.photoprint.domain.remote.service.uploadinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadInfoDto(
    @Json(name = "uploadableUrl") val uploadableUrl: String,
    @Json(name = "storageKey") val storageKey: String,
)
