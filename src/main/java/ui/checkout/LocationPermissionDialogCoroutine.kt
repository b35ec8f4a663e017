package ui.checkout

class LocationPermissionDialogCoroutine(
    val activity: CheckoutActivity
) {
    /**
     * Sends the link event for the location step of store selection.
     */
    suspend operator fun invoke() {
        activity.tracker.sendLinkEvent(
            "location",
            "StoreSelection"
        )
    }
}
