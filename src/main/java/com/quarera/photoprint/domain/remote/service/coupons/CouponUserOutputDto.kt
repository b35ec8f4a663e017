/*
 * Contact details attached to a coupon. Every field is nullable, so its adapter accepts an empty
 * object and yields all nulls.
 */
package com.quarera.photoprint.domain.remote.service.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CouponUserOutputDto(
    @Json(name="email")
    public val email: String?,
    @Json(name="firstName")
    public val firstName: String?,
    @Json(name="lastName")
    public val lastName: String?,
    @Json(name="phoneNumber")
    public val phoneNumber: String?
)
