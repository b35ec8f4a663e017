/*
 * Holds a required size range and optional borders.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpecsFileModel(
    val size: SizeFileModel,
    val borders: BordersFileModel?
)
