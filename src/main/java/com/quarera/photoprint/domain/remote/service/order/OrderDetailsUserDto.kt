package com.quarera.photoprint.domain.remote.service.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property email Email address of the user
 * @property firstname Optional field that reflects the firstname of the user
 * @property lastname Optional field that reflects the lastname of the user
 * @property phoneNumber Phone number of the user
 */
@JsonClass(generateAdapter = true)
data class OrderDetailsUserDto(
    @Json(name = "email")
    val email: String,
    @Json(name = "firstname")
    val firstname: String?,
    @Json(name = "lastname")
    val lastname: String?,
    @Json(name = "phoneNumber")
    val phoneNumber: String
)
