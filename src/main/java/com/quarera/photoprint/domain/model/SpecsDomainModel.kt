/*
 * Pairs a required SizeDomainModel with optional borders; @JvmField exposes both as public Java
 * fields.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class SpecsDomainModel(
    @Json(name = "size")
    @JvmField
    val size: SizeDomainModel,
    @Json(name = "borders")
    @JvmField
    val borders: BordersDomainModel?,
)
