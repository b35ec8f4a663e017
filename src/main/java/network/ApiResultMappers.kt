package network

import app.image.Result

/**
 * The throwable that stands for a failed call: [ApiError.HttpError] for an HTTP error,
 * [ApiError.Network] when the server could not be reached, [ApiError.Unknown] otherwise.
 */
fun ApiResult<*, *>.toApiError(): ApiError? = when (this) {
    is ApiResult.Success -> null
    is ApiResult.Error -> ApiError.HttpError(code, body, message)
    is ApiResult.Loading -> ApiError.Network
    is ApiResult.Empty -> ApiError.Unknown(exception)
}

/**
 * Converts a backend result into the app's [Result]: Success keeps its data; every failure becomes
 * a Failure carrying [toApiError] and no data.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ApiResult<T, *>.toResult(): Result<T> = when (this) {
    is ApiResult.Success -> Result.Success(data)
    else -> Result.Failure(toApiError()!!, null as T)
}

/** The same conversion as [toResult], under the name the coupon repository uses. */
fun <T> ApiResult<T, *>.mapApiResult(): Result<T> = toResult()
