/*
 * Sends the tracker's void event; SetStateLayoutAction2 launches it on each invocation.
 */
package app.orderhistory

internal suspend fun SetStateLayoutSuspend2(fragment: OrderHistoryFragment) {
    fragment.getTracker().sendVoidEvent()
}
