/*
 * Gives the three failure kinds of a backend call as exceptions, so toApiError can hand them on as
 * one throwable.
 */
package network

/**
 * Why a backend call failed, carried as the throwable of a failed `app.image.Result` (see
 * [toResult]) so that screens can tell a missing network from a refused request.
 */
sealed class ApiError(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {

    /** The server could not be reached. */
    object Network : ApiError("network unavailable") {
        /**
         * Returns the single Network object when a serialized instance is read back, so identity
         * checks and when branches still match.
         */
        private fun readResolve(): Any = Network
    }

    /** The server answered with a non-2xx status; [body] is the decoded error body. */
    data class HttpError(val code: Int, val body: Any? = null, val reason: String? = null) : ApiError("HTTP $code $reason")

    /** Any other failure. */
    data class Unknown(val error: Throwable?) : ApiError(error?.message, error)
}
