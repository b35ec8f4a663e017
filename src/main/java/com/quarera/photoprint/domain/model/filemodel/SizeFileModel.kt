/*
 * Holds a size range as min and max floats.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SizeFileModel(
    val min: Float,
    val max: Float
)
