/*
 * Sealed outcome that pairs a response code with either a typed body or failure details.
 */
package result

sealed class Result<out T>
{

    data class Success<out T>(
        val responseCode: Int,
        val body: T,
    ) :
        Result<T>()

    /**
     * Extending Result<Nothing> with covariant T lets one Failure stand for any Result<T>.
     */
    data class Failure(
        val responseCode: Int,
        val error: network.ApiError? = null,
        val exception: Exception? = null
    ) :
        Result<Nothing>()
}
