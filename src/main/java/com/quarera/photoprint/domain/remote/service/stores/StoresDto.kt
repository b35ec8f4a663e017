/*
 * Wraps the top-level object whose required "stores" key holds the list.
 */
package com.quarera.photoprint.domain.remote.service.stores

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoresDto(
    @Json(name = "stores") val stores: List<StoreDto>
)
