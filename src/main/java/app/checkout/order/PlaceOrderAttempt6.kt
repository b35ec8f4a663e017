/*
 * Sends the same multi-select tracking event for a placed order when only one item is selected.
 */
package app.checkout.order

import com.quarera.photoprint.model.UserCheckoutInfoDomainModel
import selection.ItemSelection

internal suspend fun OrderFragment.placeOrderAttempt6(orderId: String, userInfo: UserCheckoutInfoDomainModel, itemSelection: ItemSelection.SingleSelection) {
    // The single item fills the vararg as a list of one.
    tracker.sendMultiSelectEvent(
        orderId,
        userInfo.firstName,
        userInfo.lastName,
        userInfo.phoneNumber,
        userInfo.email,
        itemSelection.item
    )
}
