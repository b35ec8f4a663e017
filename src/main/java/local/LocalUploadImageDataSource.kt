package local

import androidx.lifecycle.LiveData
import domain.model.UploadImageDomainModel
import util.result.LocalResult
import util.result.ResultFlow

/**
 * Images whose upload was started, kept by image path with their storage key and uploaded flag.
 */
interface LocalUploadImageDataSource {
    fun getUploadedImagesLive(): LiveData<List<UploadImageDomainModel>>
    suspend fun getUploadedImages(): ResultFlow<List<UploadImageDomainModel>>
    suspend fun getUploadedImageByPath(imagePath: String): ResultFlow<UploadImageDomainModel>
    suspend fun getUploadedImagesByPaths(imagePaths: List<String>): ResultFlow<List<UploadImageDomainModel>>
    suspend fun insertUploadImage(uploadImage: UploadImageDomainModel): LocalResult
    /** Removes the images not marked uploaded; uploaded ones stay. */
    suspend fun deleteFailedUploadImages(): LocalResult
}
