/*
 * Holds an operation's state: success, progress with an optional progression value, or failure
 * with its throwable. Each state may carry data.
 */
package app.image

sealed class Result<T> {
    /** The payload; any state may carry none. */
    abstract val data: T?

    data class Success<T>(override val data: T?) : Result<T>()
    data class Progress<T>(@JvmField val progression: Int?, override val data: T?) : Result<T>()
    data class Failure<T>(@JvmField val throwable: Throwable, override val data: T?) : Result<T>()

    /**
     * Transforms only non-null data and keeps the state with its progression or throwable. Null
     * data stays null.
     */
    fun <R> map(transform: (T) -> R): Result<R> {
        return when (this) {
            is Success -> Success(this.data?.let(transform))
            is Progress -> Progress(progression, this.data?.let(transform))
            is Failure -> failure(this.throwable, this.data?.let(transform))
        }
    }

    /**
     * Returns data for every state, the same value as the data property.
     */
    fun extractData(): T? {
        return when (this) {
            is Success -> this.data
            is Progress -> this.data
            is Failure -> this.data
        }
    }

    companion object {
        fun <T> failure(throwable: Throwable, data: T?): Result<T> {
            return Failure(throwable, data)
        }
    }
}
