/*
 * Sends the tracker's tap event; SetStateLayoutAction3 launches it on each invocation.
 */
package app.orderhistory

internal suspend fun SetStateLayoutSuspend3(fragment: OrderHistoryFragment) {
    fragment.getTracker().sendTapEvent()
}
