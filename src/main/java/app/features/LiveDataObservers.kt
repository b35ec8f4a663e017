package app.features

import androidx.lifecycle.Observer
import app.image.Result

/**
 * An observer of a LiveData<Result<T>> that hands each state to its own block: the data of a
 * success (only when there is some), the data of a progress, the cause of a failure.
 */
fun <T> createLiveDataObserver(
    success: (T) -> Unit = {},
    progress: (T?) -> Unit = {},
    failure: (Throwable) -> Unit = {},
): Observer<Result<T>> = Observer { result ->
    when (result) {
        is Result.Success -> result.data?.let(success)
        is Result.Progress -> progress(result.data)
        is Result.Failure -> failure(result.throwable)
    }
}

/** An observer that acts on successes only. */
fun <T> liveDataObserver(success: (T) -> Unit): Observer<Result<T>> = createLiveDataObserver(success = success)
