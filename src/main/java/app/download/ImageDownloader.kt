package app.download

import network.ApiResult
import okhttp3.ResponseBody

/**
 * Interface for downloading files from URLs.
 */
interface ImageDownloader {
    /**
     * Returns the raw response body of the file at the given URL.
     */
    suspend fun downloadImage(url: String): ApiResult<ResponseBody, Any>
}
