/*
 * Top-level coupon payload: id, user, items and coupon are required, while storeId and extraCopies
 * may be absent or null, as CouponOutputDtoJsonAdapter enforces.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CouponOutputDto(
    @Json(name="id")
    public val id: String,
    @Json(name="storeId")
    public val storeId: String?,
    @Json(name="user")
    public val user: CouponUserOutputDto,
    @Json(name="items")
    public val items: List<CouponItemOutputDto>,
    @Json(name="extraCopies")
    public val extraCopies: Int?,
    @Json(name="coupon")
    public val coupon: String
)
