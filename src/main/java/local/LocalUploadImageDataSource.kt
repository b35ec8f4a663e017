package local

import androidx.lifecycle.LiveData
import domain.model.UploadImage
import util.result.LocalResult
import util.result.ResultFlow

/**
 * Images whose upload was started, kept by image path with their storage key and uploaded flag.
 */
interface LocalUploadImageDataSource {
    fun getUploadedImagesLive(): LiveData<List<UploadImage>>
    suspend fun getUploadedImages(): ResultFlow<List<UploadImage>>
    suspend fun getUploadedImageByPath(imagePath: String): ResultFlow<UploadImage>
    suspend fun getUploadedImagesByPaths(imagePaths: List<String>): ResultFlow<List<UploadImage>>
    suspend fun insertUploadImage(uploadImage: UploadImage): LocalResult
    /** Removes the images not marked uploaded; uploaded ones stay. */
    suspend fun deleteFailedUploadImages(): LocalResult
}
