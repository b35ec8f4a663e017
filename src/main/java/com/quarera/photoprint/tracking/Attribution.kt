/*
 * Attribution record read and written through Moshi. networkName and trackerName are required
 * strings; the other four are optional and default to null.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Attribution (
    @Json(name="market")
    var market: String? = null,

    @Json(name="networkName")
    val networkName: String,

    @Json(name="campaignName")
    var campaignName: String? = null,

    @Json(name="tracker")
    var tracker: String? = null,

    @Json(name="trackerName")
    val trackerName: String,

    @Json(name="referrer")
    var referrer: String? = null
)
