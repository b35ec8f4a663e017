/*
 * Passes feature flag and review messages straight to Logger2 at debug or error level.
 */
package app.logging

import logging.Logger2

/** Log lines about the feature flags and the in-app review, through the app's logging facade. */
object Features {
    fun logDebug(message: String) = Logger2.debug(message)
    fun logError(message: String) = Logger2.error(message)
}
