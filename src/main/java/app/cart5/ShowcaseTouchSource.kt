/*
 * Wraps a lambda as a function-typed class; invoking it just calls dismiss.
 */
package app.cart5

/**
 * What the cart screen does with a tap outside the showcase: [dismiss] hides it and tells whether
 * the touch is handled.
 */
class ShowcaseTouchSource(private val dismiss: () -> Boolean) : () -> Boolean {
    override fun invoke(): Boolean = dismiss()
}
