/*
 * Sends a multi-select tracking event for a placed order, giving the user's contact details and
 * both halves of a mixed selection.
 */
package app.checkout.order

import com.quarera.photoprint.model.UserCheckoutInfoDomainModel
import selection.ItemSelection

internal suspend fun OrderFragment.placeOrderAttempt3(orderId: String, userInfo: UserCheckoutInfoDomainModel, itemSelection: ItemSelection.MixedSelection) {
    // first and second are joined into one array and spread into the vararg items.
    tracker.sendMultiSelectEvent(
        orderId,
        userInfo.firstName,
        userInfo.lastName,
        userInfo.phoneNumber,
        userInfo.email,
        items = *(itemSelection.first + itemSelection.second).toTypedArray()
    )
}
