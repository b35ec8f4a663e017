/*
 * Extension properties that read coupon and pickup-store fields under the names the checkout
 * screens use, mostly by passing a single field straight through.
 */
package app.checkout.order

import com.quarera.photoprint.model.UserCheckoutInfoDomainModel
import com.quarera.photoprint.model.UserCheckoutStoreDomainModel

/** The coupon code saved with the user's checkout details. */
internal val UserCheckoutInfoDomainModel.couponCode: String?
    get() = coupon

/** The store a store result carries, if any. */
internal val UserCheckoutStoreDomainModel?.store: UserCheckoutStoreDomainModel?
    get() = this

// The two address lines of a pickup store: the street, then "city, state zip".
internal val UserCheckoutStoreDomainModel.numberAndStreetName: String
    get() = street
/**
 * Joins city, state code and zip code; for city "A", state "B" and zip "1" it gives "A, B 1".
 */
internal val UserCheckoutStoreDomainModel.shortenedAddress: String
    get() = "$city, $stateCode $zipCode"
/**
 * A store's name here is its street line, so name and numberAndStreetName always match.
 */
internal val UserCheckoutStoreDomainModel.name: String
    get() = numberAndStreetName
internal val UserCheckoutStoreDomainModel.address: String
    get() = shortenedAddress

/** What the coupon takes off, as its description words it (e.g. "20% off"). */
internal val com.quarera.photoprint.domain.model.CouponInfoDomainModel.discount: String
    get() = description
