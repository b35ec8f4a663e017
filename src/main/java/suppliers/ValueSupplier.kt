/*
 * A single-method contract whose result may be null.
 */
package suppliers

/** Supplies a value on demand. */
interface ValueSupplier {
    fun get(): Any?
}
