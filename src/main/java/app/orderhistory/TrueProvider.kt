/*
 * A single shared function object whose invocation always returns true.
 */
package app.orderhistory

object TrueProvider : () -> Boolean {
    override operator fun invoke() = true
}
