/*
 * Holds an image path, its orientation and upload flag, with isUploaded as the JSON key.
 */
package com.quarera.photoprint.upload

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageUploadedModel(
    @Json(name = "imagePath") val imagePath: String,
    @Json(name = "orientation") val orientation: Int,
    @Json(name = "isUploaded") val uploaded: Boolean,
)
