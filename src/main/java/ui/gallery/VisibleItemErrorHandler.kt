/*
 * Logs any Throwable it receives as an onCompletelyVisibleItem error, and does not rethrow it.
 */
package ui.gallery

import logging.Logger

internal object VisibleItemErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.instance.error("onCompletelyVisibleItem: error occurred: $error")
    }
}
