/*
 * Wraps one required string, stored under the JSON key value.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartItemOriginValue (
    @Json(name="value")
    val value: String
)
