package upload.service

import com.quarera.photoprint.domain.remote.service.uploadinfo.UploadInfoDto
import kk.f_2
import kk.t_2
import network.ApiResult

/**
 * Asks the server for upload URLs for one file, identified by hash, byte size and MIME type.
 */
interface UploadInfoApi {
    @f_2("upload/urls")
    suspend fun fetchUploadInfo(
        @t_2("hash") hash: String,
        @t_2("byteSize") byteSize: Int,
        @t_2("mimeType") mimeType: String,
    ): ApiResult<UploadInfoDto, *>
}
