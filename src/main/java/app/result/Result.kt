/*
 * Success's data returns value itself. Failure and Error carry the same fields, so callers tell
 * them apart only by type. error is null when nothing is given.
 */
package app.result

/**
 * The outcome of a repository call: the value, or the exception with what the server said about it (error,
 * for example the first ErrorData of the error body).
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>() {
        val data: T get() = value
    }

    data class Failure(val exception: Throwable, val error: Any? = null) : Result<Nothing>()

    data class Error(val exception: Throwable, val error: Any? = null) : Result<Nothing>()
}
