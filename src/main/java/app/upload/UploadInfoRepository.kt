/*
 * Repository contract for fetching upload information about an image for a store.
 */
package app.upload

import app.image.Result
import com.quarera.photoprint.domain.model.UploadInfoDomainModel

interface UploadInfoRepository {

    suspend fun getUploadInfo(storeId: String, bytes: Int, imageType: String): Result<UploadInfoDomainModel>
}
