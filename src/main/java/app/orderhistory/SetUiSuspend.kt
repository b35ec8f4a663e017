/*
 * Suspending wrapper that sends the fragment tracker's close event.
 */
package app.orderhistory

internal suspend fun SetUiSuspend(fragment: OrderHistoryFragment) {
    fragment.getTracker().sendCloseEvent()
}
