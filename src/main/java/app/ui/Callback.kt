/*
 * Declares a one-method listener interface whose `onDone` takes no arguments and returns nothing.
 */
package app.ui

interface Callback {
    fun onDone();
}
