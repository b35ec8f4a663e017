/*
 * Declares two callbacks with no arguments, onRetry and onDismiss, for an implementer.
 */
package app.ui

interface ScreenCallbacks {

    fun onRetry()

    fun onDismiss()
}
