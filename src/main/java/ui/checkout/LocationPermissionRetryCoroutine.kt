/*
 * When invoked, sends an export event with "location" and "StoreSelection" through the checkout
 * activity's tracker.
 */
package ui.checkout

import com.quarera.photoprint.ui.checkout.CheckoutActivity

class LocationPermissionRetryCoroutine(
    val activity: CheckoutActivity
) {
    suspend operator fun invoke() {
        activity.tracker.sendExportEvent(
            "location",
            "StoreSelection"
        )
    }
}
