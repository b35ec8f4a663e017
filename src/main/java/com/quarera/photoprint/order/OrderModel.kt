/*
 * Order payload that Moshi serializes to JSON, with keys identical to the property names.
 */
package com.quarera.photoprint.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * coupon is the only nullable property; Moshi pairs this annotation with the class named
 * OrderModelJsonAdapter in the same package.
 */
@JsonClass(generateAdapter = true)
data class OrderModel(
    @Json(name = "orderId") val orderId: String,
    @Json(name = "storeId") val storeId: String,
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "phoneNumber") val phoneNumber: String,
    @Json(name = "email") val email: String,
    @Json(name = "failedUploadImagesPathList") val failedUploadImagesPathList: List<String>,
    @Json(name = "extraCopies") val extraCopies: Int,
    @Json(name = "coupon") val coupon: String?,
)
