/*
 * Callers branch over Success and Error; because Error extends Outcome of Nothing, it fits an
 * Outcome of any type.
 */
package outcome

/**
 * The result of a call that either gives a value or fails with a throwable (for an HTTP failure
 * a `network.ApiError`).
 */
sealed class Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>()
    data class Error(val throwable: Throwable) : Outcome<Nothing>()
}
