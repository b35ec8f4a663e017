package ui.checkout

class LocationPermissionRetryCoroutine(
    val activity: CheckoutActivity
) {
    /**
     * Sends the export event for the same location step the dialog coroutine reports.
     */
    suspend operator fun invoke() {
        activity.tracker.sendExportEvent(
            "location",
            "StoreSelection"
        )
    }
}
