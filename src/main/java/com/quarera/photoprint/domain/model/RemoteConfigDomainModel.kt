/*
 * Describes the app's remote configuration: default product, logging interval, legal URLs, version
 * thresholds with their messages, a cart price limit and coupon suggestions. It can come from JSON
 * through its generated adapter, or be built directly from FirebaseRemoteConfig by the companion
 * factory.
 */
package com.quarera.photoprint.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteConfigDomainModel(
    @Json(name = "defaultProductId")
    val defaultProductId: String,

    @Json(name = "logInterval")
    val logInterval: Long,

    @Json(name = "termsOfUseURL")
    val termsOfUseUrl: String,

    @Json(name = "privacyPolicyURL")
    val privacyPolicyURL: String,

    @Json(name = "minSupportedVersion")
    val minSupportedVersion: Long?,

    @Json(name = "minRecommendedVersion")
    val minRecommendedVersion: Long?,

    @Json(name = "minSupportedVersionMessage")
    val minSupportedVersionMessage: String?,

    @Json(name = "minRecommendedVersionMessage")
    val minRecommendedVersionMessage: String?,

    @Json(name = "maxCartPrice")
    val cartLimit: Double?,

    @Json(name = "coupons")
    val coupons: List<CouponSuggestionDomainModel>?,
) {
    /**
     * The arguments are positional and must follow the constructor order. logInterval is fetched
     * as a string and converted with toLong, which throws NumberFormatException for non-numeric
     * text. getLong and getDouble return plain numbers, so the nullable version and cart fields
     * are never null on this path. coupons is parsed with the app-wide Moshi instance, and
     * malformed JSON makes the whole call throw.
     */
    companion object {
        /** services: the ten keys, read as TaskCallbacks reads them (coupons is a JSON list). */
        fun fromRemoteConfig(config: com.google.firebase.remoteconfig.FirebaseRemoteConfig) = RemoteConfigDomainModel(
            config.getString("defaultProductId"),
            config.getString("logInterval").toLong(),
            config.getString("termsOfUseURL"),
            config.getString("privacyPolicyURL"),
            config.getLong("minSupportedVersion"),
            config.getLong("minRecommendedVersion"),
            config.getString("minSupportedVersionMessage"),
            config.getString("minRecommendedVersionMessage"),
            config.getDouble("maxCartPrice"),
            com.quarera.photoprint.PhotoPrintApp.moshi.adapter<List<CouponSuggestionDomainModel>>(
                com.squareup.moshi.Types.newParameterizedType(List::class.java, CouponSuggestionDomainModel::class.java)
            ).fromJson(config.getString("coupons")),
        )
    }
}
