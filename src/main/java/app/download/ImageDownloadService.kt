package app.download

import network.ApiResult
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Service interface for downloading files from URLs.
 */
interface ImageDownloadService {
    /**
     * The full request URL comes from the argument, so no base URL path is joined to it.
     */
    @GET
    suspend fun downloadImage(@Url fileUrl: String): ApiResult<ResponseBody, Any>
}
