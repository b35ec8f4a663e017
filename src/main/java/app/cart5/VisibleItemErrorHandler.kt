/*
 * Error callback for the visible-item flow that only logs the throwable.
 */
package app.cart5

import logging.Logger2

object VisibleItemErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        Logger2.error("onCompletelyVisibleItem: error occurred: $e")
    }
}
