/*
 * Holds a price as a currency string plus a list of tiers.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceFileModel(
    val currency: String,
    val tiers: List<TiersFileModel>
)
