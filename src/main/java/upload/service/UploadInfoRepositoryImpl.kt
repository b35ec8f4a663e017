/*
 * Fetches upload info through UploadInfoApi and converts the result for callers of
 * UploadInfoService. The injected DefaultRetryConfig is used only to map a successful DTO into an
 * UploadInfoDomainModel.
 */
package upload.service

import com.quarera.photoprint.domain.model.UploadInfoDomainModel
import network.ApiResult

class UploadInfoRepositoryImpl internal constructor(
    private val api: UploadInfoApi,
    private val mapper: DefaultRetryConfig,
) : UploadInfoService {

    /**
     * Only Success changes its payload. Error keeps its code but swaps the error body for a plain
     * Any(), while Loading and Empty pass through as the same object.
     */
    override suspend fun fetchUploadInfo(
        hash: String,
        byteSize: Int,
        mimeType: String,
    ): ApiResult<UploadInfoDomainModel, *> =
        when (val result = api.fetchUploadInfo(hash = hash, byteSize = byteSize, mimeType = mimeType)) {
            is ApiResult.Success->ApiResult.Success(
                mapper.map(result.data)
            )
            is ApiResult.Error-> ApiResult.Error(Any(), result.code)
            is ApiResult.Loading-> result
            is ApiResult.Empty-> result
        }

}

/** The upload-info service over the backend API, mapping its DTOs with the default mapper. */
fun createUploadInfoService(api: UploadInfoApi): UploadInfoService = UploadInfoRepositoryImpl(api, DefaultRetryConfig.Default)
