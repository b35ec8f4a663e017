/*
 * Describes one product: an id, labels read from the JSON key labels, a price, specs and an
 * optional relatedSquareProductId.
 */
package com.quarera.photoprint.domain.model.filemodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductFileModel(
    val id: String,
    @Json(name = "labels") val label: LabelFileModel,
    val price: PriceFileModel,
    val specs: SpecsFileModel,
    val relatedSquareProductId: String?
)
