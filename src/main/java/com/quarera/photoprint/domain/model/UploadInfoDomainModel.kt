/*
 * Pairs an uploadableUrl and a storageKey string, with @Json naming their JSON keys.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json

data class UploadInfoDomainModel(
    @Json(name = "uploadableUrl")
    val uploadableUrl: String,
    @Json(name = "storageKey")
    val storageKey: String,
)
