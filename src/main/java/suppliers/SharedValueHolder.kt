/*
 * instance is the object itself, exposed as a static field for Java callers.
 */
package suppliers

/** The process-wide holder that suppliers read through. */
object SharedValueHolder {
    @JvmField
    val instance = this
}
