/*
 * Describes an item asset: a storageKey that may be null and a required crop rectangle.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponItemAssetsOutputDto(
    @Json(name = "storageKey") val storageKey: String?,
    @Json(name = "crop") val crop: CouponItemAssetCropOutputDto,
)
