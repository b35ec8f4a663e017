/*
 * Declares one callback, onDone, which takes no arguments and returns nothing.
 */
package app.ui

interface Refreshable {
    fun onDone()
}
