/*
 * Describes one item by image path, pixel width and height, a Long timestamp and an origin string.
 * When id is not supplied, it is given by a randomString call with length 10 over the listed
 * characters.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreselectedItemDomainModel(
        @Json(name="id") val id: String = randomString(
                length = 10,
                characters = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz|!£$%&/=@#"
        ),
        @Json(name="imagePath") val imagePath: String,
        @Json(name="imageWidth") val imageWidth: Int,
        @Json(name="imageHeight") val imageHeight: Int,
        @Json(name="preselectedTimestamp") val preselectedTimestamp: Long,
        @Json(name="origin") val origin: String
)
