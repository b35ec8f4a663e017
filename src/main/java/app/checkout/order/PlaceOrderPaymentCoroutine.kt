/*
 * Sends a tracking event with the order token, the user's contact details and the card id; a
 * paymentMethod that is not CARD makes the cast throw.
 */
package app.checkout.order

import com.quarera.photoprint.model.UserCheckoutInfoDomainModel

private suspend fun OrderFragment.placeOrderPaymentCoroutine(
    orderToken: String,
    userInfo: UserCheckoutInfoDomainModel,
    paymentMethod: PaymentMethod
) {
    tracker.sendMultiSelectEvent(
        orderToken,
        userInfo.firstName,
        userInfo.lastName,
        userInfo.phoneNumber,
        userInfo.email,
        (paymentMethod as PaymentMethod.CARD).id,
    )
}
