/*
 * Sends a multi-select tracking event for a placed order, giving the user's contact details and
 * every item of a set selection.
 */
package app.checkout.order

import com.quarera.photoprint.model.UserCheckoutInfoDomainModel
import selection.ItemSelection

internal suspend fun OrderFragment.placeOrderAttempt5(orderId: String, userInfo: UserCheckoutInfoDomainModel, itemSelection: ItemSelection.SetSelection) {
    // The items are taken in the set's iteration order.
    tracker.sendMultiSelectEvent(
        orderId,
        userInfo.firstName,
        userInfo.lastName,
        userInfo.phoneNumber,
        userInfo.email,
        items = *itemSelection.items.toTypedArray()
    )
}
