/*
 * Attribution record mapped to and from JSON; networkName and trackerName must be present, while
 * the four nullable fields fall back to null when absent.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttributionDomainModel(
  @Json(name = "market")
  var market: String? = null,
  @Json(name = "networkName")
  val networkName: String,
  @Json(name = "campaignName")
  var campaignName: String? = null,
  @Json(name = "tracker")
  var tracker: String? = null,
  @Json(name = "trackerName")
  val trackerName: String,
  @Json(name = "referrer")
  var referrer: String? = null
)
