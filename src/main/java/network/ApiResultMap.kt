package network

/**
 * Maps the body of a success with [ok] and the error body of an HTTP error with [err]; failures
 * without an answer pass through.
 */
fun <T, E, R, F> ApiResult<T, E>.map(ok: (T) -> R, err: (E) -> F): ApiResult<R, F> = when (this) {
    is ApiResult.Success -> ApiResult.Success(ok(data))
    is ApiResult.ValidationError -> ApiResult.ValidationError(err(data), details, code)
    is ApiResult.Error -> ApiResult.Error(err(body), code, message)
    is ApiResult.SystemError -> this
}
