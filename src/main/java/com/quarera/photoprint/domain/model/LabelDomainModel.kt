/*
 * Holds a label's name and short name; shortName is exposed as a plain JVM field instead of
 * through a getter.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LabelDomainModel(
    @Json(name = "name") val name: String,
    @Json(name = "shortName") @JvmField val shortName: String
)
