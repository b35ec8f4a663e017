/*
 * Fetches upload info through the service and converts the network response into the app's Result
 * type without changing any data.
 */
package app.upload

import network.toResult
import app.image.Result
import com.quarera.photoprint.domain.model.UploadInfoDomainModel
import upload.service.UploadInfoService

class UploadInfoRepositoryImpl(
    private val uploadInfoApi: UploadInfoService
) : UploadInfoRepository {

    override suspend fun getUploadInfo(storeId: String, bytes: Int, imageType: String): Result<UploadInfoDomainModel> {
        val result = uploadInfoApi.fetchUploadInfo(storeId, bytes, imageType)
        return result.toResult()
    }
}
