/*
 * Suspending wrapper that sends the stored title and message to the tracker.
 */
package orderdetails

internal class ReorderConfirmCoroutine(private val fragment: OrderDetailsFragment, private val title: String, private val message: String) {
    suspend fun run() {
        fragment.tracker.sendLabelEvent(title, message)
    }
}
