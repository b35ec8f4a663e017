/*
 * Throwable failure kinds: API error carrying body and code, connection, or unexpected.
 */
package app.api.error

sealed class ApiFailure: Throwable() {
    data class ApiErrorThrowable(val body: String, val code: Int) : ApiFailure()
    object ConnectionFailure : ApiFailure()
    object UnexpectedFailure: ApiFailure()
}
