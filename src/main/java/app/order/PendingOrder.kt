/*
 * Observes upload states: each state goes to onProgress first, and a completed state then fires
 * onCompleted only if it has not fired before.
 */
package app.order

import androidx.lifecycle.Observer

/**
 * An order waiting for its uploads: every upload state goes to [onProgress]; the first state
 * without uploads running calls [onCompleted], once.
 */
class PendingOrder(
    private val onProgress: (OrderStatus) -> Unit,
    private val onCompleted: () -> Unit,
) : Observer<OrderStatus> {
    /**
     * Set once and never reset, so later completed states still reach onProgress but not
     * onCompleted.
     */
    private var completed = false

    override fun onChanged(value: OrderStatus) {
        onProgress(value)
        if (value.isCompleted && !completed) {
            completed = true
            onCompleted()
        }
    }
}
