package result

/**
 * The result of a call that hands back data (the logs that were posted): the app's Result, under
 * the name the tracking service gives it.
 */
typealias DataResult<T> = app.image.Result<T>
