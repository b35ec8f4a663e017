/*
 * Sends the tracker's upload event; ReorderConfirmationAction launches it on each invocation.
 */
package app.orderhistory

internal suspend fun ReorderConfirmationSuspend(fragment: OrderHistoryFragment) {
    fragment.getTracker().sendUploadEvent()
}
