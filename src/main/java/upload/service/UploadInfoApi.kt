/*
 * Retrofit GET to upload/urls that passes hash, byteSize and mimeType as query parameters and
 * suspends until an ApiResult of UploadInfoDto arrives.
 */
package upload.service

import com.quarera.photoprint.domain.remote.service.uploadinfo.UploadInfoDto
import retrofit2.http.GET
import retrofit2.http.Query
import network.ApiResult

interface UploadInfoApi {
    @GET("upload/urls")
    suspend fun fetchUploadInfo(
        @Query("hash") hash: String,
        @Query("byteSize") byteSize: Int,
        @Query("mimeType") mimeType: String,
    ): ApiResult<UploadInfoDto, *>
}
