/*
 * Sends the tracker's sync event; SetStateLayoutAction1 launches it on each invocation.
 */
package app.orderhistory

internal suspend fun SetStateLayoutSuspend1(fragment: OrderHistoryFragment) {
    fragment.getTracker().sendSyncEvent()
}
