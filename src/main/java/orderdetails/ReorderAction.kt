/*
 * Reorder action that sends a tracker event, then asks the shared order history view model to
 * reorder the captured order.
 */
package orderdetails

import app.image.launchOnUi

internal class ReorderAction(private val fragment: OrderDetailsFragment, private val orderId: String) : () -> Unit {
    override fun invoke() {
        fragment.launchOnUi {
            fragment.tracker.sendUnlockEvent()
        }
        fragment.sharedOrderHistoryViewModel.reorder(orderId)
    }
}
