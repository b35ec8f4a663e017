/*
 * Success is judged by the code alone: 204 with a null body succeeds, 304 does not.
 */
package result

/**
 * Stand-in for the session-recording SDK's internal REST response (not on Maven Central): the
 * status code and body a request got, handed to app.callback.dispatch.CallbackRunnable.
 */
class Response(val code: Int, val body: String?) {
    val isSuccessful: Boolean get() = code in 200..299
}
