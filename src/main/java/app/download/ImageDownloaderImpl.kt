/*
 * Forwards a download to the Retrofit service. Success is rebuilt with the same body, Error with a
 * new Any() payload but the original code and message, and other results pass through unchanged.
 */
package app.download

import network.ApiResult
import okhttp3.ResponseBody

class ImageDownloaderImpl(private val retrofitService: ImageDownloadService) : ImageDownloader {

    override suspend fun downloadImage(url: String): ApiResult<ResponseBody, Any> {
        return when (val result = retrofitService.downloadImage(url)) {
            is ApiResult.Success -> ApiResult.Success(result.data)
            is ApiResult.Error -> ApiResult.Error(Any(), result.code, result.message)
            else -> result
        }
    }
}
