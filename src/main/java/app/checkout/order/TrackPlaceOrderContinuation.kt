/*
 * Sends the place-order header tracking event with the selected item count and the note. When the
 * count is unknown, it logs and records a non-fatal Crashlytics exception instead.
 */
package app.checkout.order

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2

class TrackPlaceOrderContinuation(
    private val viewModel: OrderViewModel,
    private val eventSource: String,
    private val screenName: String,
    private val promoCode: String,
    private val storeName: String,
    private val note: String?,
) {
    suspend operator fun invoke() {
        val selectedItems = viewModel.cartManager.selectedItemsCount.value

        // A null selectedItemsCount value skips tracking entirely.
        if (selectedItems == null) {
            Logger2.error("selected items size is null")
            val ex = Throwable("trackPlaceOrderTapped: selected items size is null")
            FirebaseCrashlytics.getInstance().recordException(ex)
        } else {
            // The trim performed here matches the trim performed for the order submission.
            val note = note.orEmpty().trim()

            // A null note is sent as an empty string, and a note of "  gift " is sent as "gift".
            viewModel.tracker.sendHeaderEvent(
                orderId = viewModel.orderManager.orderId,
                eventSource = eventSource,
                screenName = screenName,
                promoCode = promoCode,
                storeName = storeName,
                numberOfItems = selectedItems,
                note = note,
            )
        }
    }
}
