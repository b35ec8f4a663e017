/*
 * Logs failures from visible-item tracking; it is passed to RecyclerViewSetup as its onError
 * function.
 */
package app.catalog2

import logging.Logger

internal object VisibleItemErrorLogger : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        Logger.error("onCompletelyVisibleItem: error occurred: $e")
    }
}
