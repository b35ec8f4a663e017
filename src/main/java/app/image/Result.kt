package app.image

sealed class Result<T> {
    data class Success<T>(val data: T) : Result<T>()
    data class Progress<T>(val progression: Int?, val data: T) : Result<T>()
    data class Failure<T>(val throwable: Throwable, val data: T) : Result<T>()

    /**
     * Each state keeps its progression or throwable; only the payload is transformed.
     */
    fun <R> map(transform: (T) -> R): Result<R> {
        return when (this) {
            is Success -> Success(transform(this.data))
            is Progress -> Progress(progression, transform(this.data))
            is Failure -> failure(this.throwable, transform(this.data))
        }
    }

    /**
     * Every state carries data, so this never fails, even for Failure.
     */
    fun extractData(): T {
        return when (this) {
            is Success -> this.data
            is Progress -> this.data
            is Failure -> this.data
        }
    }

    companion object {
        fun <T> failure(throwable: Throwable, data: T): Result<T> {
            return Failure(throwable, data)
        }
    }
}
