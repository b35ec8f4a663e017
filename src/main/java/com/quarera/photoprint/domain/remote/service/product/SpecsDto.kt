/*
 * Pairs a required size range with border settings that may be absent or null.
 */
package com.quarera.photoprint.domain.remote.service.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpecsDto(
        @Json(name = "size")
        val size: SizeDto,
        @Json(name = "borders")
        val borders: BordersDto?
        )
