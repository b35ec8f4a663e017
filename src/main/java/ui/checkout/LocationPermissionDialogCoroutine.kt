/*
 * When invoked, sends a link event with "location" and "StoreSelection" through the checkout
 * activity's tracker.
 */
package ui.checkout

import com.quarera.photoprint.ui.checkout.CheckoutActivity

class LocationPermissionDialogCoroutine(
    val activity: CheckoutActivity
) {
    suspend operator fun invoke() {
        activity.tracker.sendLinkEvent(
            "location",
            "StoreSelection"
        )
    }
}
