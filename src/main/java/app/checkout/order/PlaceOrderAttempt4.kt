/*
 * Sends a multi-select tracking event for a placed order, giving the user's contact details and
 * every item of a list selection.
 */
package app.checkout.order

import com.quarera.photoprint.model.UserCheckoutInfoDomainModel
import selection.ItemSelection

internal suspend fun OrderFragment.placeOrderAttempt4(orderId: String, userInfo: UserCheckoutInfoDomainModel, itemSelection: ItemSelection.ListSelection) {
    // The list is turned into an array so that it can be spread into the vararg items.
    tracker.sendMultiSelectEvent(
        orderId,
        userInfo.firstName,
        userInfo.lastName,
        userInfo.phoneNumber,
        userInfo.email,
        items = *itemSelection.items.toTypedArray()
    )
}
