/*
 * Declares the suspending upload-info lookup by content hash, byte size and MIME type, which
 * returns domain models.
 */
package upload.service

import com.quarera.photoprint.domain.model.UploadInfoDomainModel
import network.ApiResult

interface UploadInfoService {
    suspend fun fetchUploadInfo(
        hash: String,
        byteSize: Int,
        mimeType: String,
    ): ApiResult<UploadInfoDomainModel, *>
}
