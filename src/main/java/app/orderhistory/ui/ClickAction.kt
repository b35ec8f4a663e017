/*
 * Functional interface for a no-argument click callback, so a lambda can implement it.
 */
package app.orderhistory.ui

fun interface ClickAction {

    fun onAction()
}
