/*
 * JSON model holding one required outer border; @JvmField makes outer a plain public field for
 * Java callers.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BordersDomainModel(
  @Json(name = "outer")
  @JvmField
  val outer: OuterBorderDomainModel
)
