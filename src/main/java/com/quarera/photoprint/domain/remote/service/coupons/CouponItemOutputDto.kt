/*
 * One coupon item: a product id, a quantity kept as a string, and its asset list;
 * CouponItemOutputDtoJsonAdapter requires all three.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CouponItemOutputDto(
    @Json(name="productId")
    public val productId: String,
    @Json(name="quantity")
    public val quantity: String,
    @Json(name="assets")
    public val assets: List<CouponItemAssetsOutputDto>
)
