/*
 * One method: it receives a message together with the throwable behind it.
 */
package errors

/** Receives the errors a component hands on for logging. */
interface ErrorLogger {
    fun logError(message: String, throwable: Throwable)
}
