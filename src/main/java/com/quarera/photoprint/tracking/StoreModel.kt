/*
 * Store ID and address strings, both required and mapped to same-named JSON keys.
 */
package com.quarera.photoprint.tracking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreModel(
    @Json(name = "storeId")
    val storeId: String,
    @Json(name = "address")
    val address: String
)
