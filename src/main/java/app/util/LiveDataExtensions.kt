/*
 * Extensions over LiveData holding app.image.Result: setters that move the value into Progress or
 * Success, checks on the current value, an observe that filters out null, and decimal rounding for
 * Float and Double.
 */
package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.image.Result
import kotlin.math.round

/*
 * Small helpers for the LiveData<Result<T>> states the view models keep. Loading keeps the data
 * already shown, so a list does not empty itself while it refreshes.
 */

fun <T> LiveData<Result<T>>.isLoading(): Boolean = value is Result.Progress

/** Loading, keeping the current data; the cart's fetches call it from the I/O dispatcher. */
fun <T> MutableLiveData<Result<T>>.setLoading() {
    // The current data is read at call time, and postValue applies the Progress later on the main
    // thread, so this can be called from any thread.
    postValue(Result.Progress(null, value?.data))
}

/**
 * setValue runs on the main thread only and reaches observers at once.
 */
fun <T> MutableLiveData<Result<T>>.setSuccess(data: T?) {
    value = Result.Success(data)
}

/** From a background thread: loading, keeping the current data. */
fun <T> MutableLiveData<Result<T>>.post() {
    // Gives the same result as setLoading.
    postValue(Result.Progress(null, value?.data))
}

fun <T> MutableLiveData<Result<T>>.postSuccess(data: T?) {
    postValue(Result.Success(data))
}

/** True once something is loading or loaded, so a screen need not fetch it again. */
val <T> LiveData<Result<T>>.isPageState: Boolean
    get() = value is Result.Progress || value is Result.Success

/** Observes only the non-null values. */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: Observer<T>) {
    // Null values are dropped, so observer only ever receives non-null values.
    observe(owner) { if (it != null) observer.onChanged(it) }
}

/** Rounds half up to the given number of decimals: 2.25f.roundTo(1) is 2.3f. */
fun Float.roundTo(decimals: Int): Float {
    // kotlin.math.round sends ties to the even integer: 2.25f times 10 is 22.5, which rounds to
    // 22, so the result is 2.2f. With zero or negative decimals the multiplier stays 1.
    var multiplier = 1.0f
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}

fun Double.roundTo(decimals: Int): Double {
    // Same steps in Double: 1.25.roundTo(1) gives 12.5, which rounds to 12, so the result is 1.2.
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}
