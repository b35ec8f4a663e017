/*
 * Maps the storage layer's two result types onto app.image.Result. ResultFlow, a read's value or
 * error, becomes Success or Failure carrying that value; LocalResult, a write's outcome, becomes
 * Result<Unit>. safeExecute and safeCall produce those types from a block, logging through Logger2
 * and letting no Throwable escape. Several names here are aliases of one conversion.
 */
package app.utils

import app.image.Result
import logging.Logger2
import util.result.Error
import util.result.Failure
import util.result.LocalResult
import util.result.ResultFlow
import util.result.Success
import util.result.SuccessFlow

/*
 * Conversions from the local-storage results (LocalResult, ResultFlow) to the app's Result, and the
 * two wrappers that turn a storage block into one of them.
 */

/** A value becomes Success, an error becomes Failure with whatever value it kept. */
fun <T> ResultFlow<T>.toResult(): Result<T> = when (this) {
    is SuccessFlow -> Result.Success(value)
    is Error -> Result.Failure(exception, value)
}

/** Same as toResult, with a missing list read as an empty one. */
fun <T> ResultFlow<out List<T>?>.toListResult(): Result<List<T>> = when (this) {
    is SuccessFlow -> Result.Success(value ?: emptyList())
    is Error -> Result.Failure(exception, value ?: emptyList())
}

fun <T> ResultFlow<T>.toDataResult(): Result<T> = toResult()

/** Always a Success: an error still hands on the value it kept. */
fun <T> ResultFlow<T>.success(): Result<T> = when (this) {
    is SuccessFlow -> Result.Success(value)
    is Error -> Result.Success(value)
}

/**
 * A write has no value, so Failure carries null data.
 */
fun LocalResult.toResult(): Result<Unit> = when (this) {
    is Success -> Result.Success(Unit)
    is Failure -> Result.Failure(exception, null)
}

fun LocalResult.toUnitResult(): Result<Unit> = toResult()

fun LocalResult.localResultToResult(): Result<Unit> = toResult()

fun LocalResult.toEmptyResult(): Result<Unit> = toResult()

/** Runs a storage write; whatever it throws comes back as Failure. */
inline fun safeCall(block: () -> Unit): LocalResult = try {
    // Because the function is inline, a bare return in block leaves the calling function and skips
    // both Success and the catch.
    block()
    // Success is used as a single object, so every completed write returns the same instance.
    Success
} catch (t: Throwable) {
    Logger2.error(t, "safeCall")
    Failure(t)
}

/** Runs a storage read; whatever it throws comes back as Error. */
inline fun <T> safeExecute(block: () -> T?): ResultFlow<T> = try {
    // A null from the block is still a SuccessFlow, so a missing value is told apart from a
    // failure by type.
    SuccessFlow(block())
} catch (t: Throwable) {
    Logger2.error(t, "safeExecute")
    Error(t)
}

/** The conversions as one object, for callers that name it. */
object ViewCompat {
    fun toResult(result: LocalResult): Result<Unit> = result.toResult()
    fun <T> toDataResult(result: ResultFlow<T>): Result<T> = result.toResult()
    /** The first view with this id inside one of rootView's direct children. */
    fun <T : android.view.View> findChildViewById(rootView: android.view.View, id: Int): T? {
        // Only a ViewGroup has children; any other view yields null.
        if (rootView !is android.view.ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            // Each child's findViewById searches the child itself and its descendants. Children
            // are tried in index order, the first hit wins, and rootView itself is never matched.
            rootView.getChildAt(i).findViewById<T>(id)?.let { return it }
        }
        return null
    }
}
