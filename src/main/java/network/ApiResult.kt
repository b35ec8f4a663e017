/*
 * Models a backend call's outcome as one of four leaf cases: Success with a body; Error, or its
 * subclass ValidationError, with an error body, code and message; and Loading or Empty when no
 * answer could be used. map changes the two sides that carry data. In map, the ValidationError
 * branch must come before the Error branch, because a ValidationError is also an Error and would
 * otherwise become a plain Error.
 */
package network

import java.io.IOException

/**
 * The outcome of one backend call, as the Retrofit interfaces return it (see
 * [ApiResultCallAdapterFactory]): a decoded body, an HTTP error with its decoded error body, or a
 * failure before any response arrived.
 */
sealed class ApiResult<out T, out E> {

    /**
     * Maps the success data with [ok] and an HTTP error's body with [err]; code and message are
     * kept, and the other cases pass through.
     */
    fun <R, F> map(ok: (T) -> R, err: (E) -> F): ApiResult<R, F> = when (this) {
        is Success -> Success(ok(data))
        is ValidationError -> ValidationError(err(data), details, code)
        is Error -> Error(err(body), code, message)
        is Loading -> this
        is Empty -> this
    }

    /** A 2xx response and its decoded body. */
    data class Success<out T>(val data: T) : ApiResult<T, Nothing>() {
        /**
         * Another name for data.
         */
        val value: T get() = data
    }

    /** A non-2xx response: the decoded error body, the HTTP status code and its message. */
    open class Error<out E>(val body: E, val code: Int, val message: String? = null) : ApiResult<Nothing, E>() {
        /**
         * Code 0 marks an Error made without an HTTP status.
         */
        constructor(body: E, message: String?) : this(body, 0, message)

        /**
         * Also compares the runtime class, so a ValidationError never equals a plain Error with
         * the same fields.
         */
        override fun equals(other: Any?) =
            other is Error<*> && other.javaClass == javaClass && body == other.body && code == other.code && message == other.message

        /**
         * Leaves out message; equal objects still share body and code, so their hashes agree.
         */
        override fun hashCode() = (body?.hashCode() ?: 0) * 31 + code

        override fun toString() = "${javaClass.simpleName}(code=$code, message=$message, body=$body)"
    }

    /** An HTTP 400/422 answer: the request was refused as invalid; [data] is the error body. */
    class ValidationError<out E>(val data: E, val details: String?, code: Int = 400) : Error<E>(data, code, details)

    /** No HTTP answer could be used: the call failed on the way ([Loading]) or otherwise ([Empty]). */
    sealed class SystemError(val error: Throwable?) : ApiResult<Nothing, Nothing>() {
        /**
         * Shows the class and its exception, e.g. Loading(java.net.SocketTimeoutException:
         * timeout).
         */
        override fun toString() = "${javaClass.simpleName}($error)"
    }

    /** The network failed ([IOException]: no server, connection lost, timeout). */
    class Loading(val exception: IOException) : SystemError(exception)

    /** Anything else went wrong (an undecodable body, a missing body, a mapping failure). */
    class Empty(val exception: Throwable?) : SystemError(exception)
}
