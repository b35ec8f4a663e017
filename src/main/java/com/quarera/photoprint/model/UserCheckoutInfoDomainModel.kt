/*
 * Holds a user's name, phone number, email and an optional coupon. Each property maps to the JSON
 * key of the same name, and only coupon may be null.
 */
package com.quarera.photoprint.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCheckoutInfoDomainModel(
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "phoneNumber")
    val phoneNumber: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "coupon")
    val coupon: String?,
)
