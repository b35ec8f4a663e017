/*
 * Suspending fragment extension that only sends the tracker's yes event.
 */
package orderdetails

internal suspend fun OrderDetailsFragment.orderDetailsUpdateViewCoroutine() {
  tracker.sendYesEvent()
}
