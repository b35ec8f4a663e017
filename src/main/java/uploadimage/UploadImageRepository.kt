/*
 * Contract for uploaded-image records: observable and suspend reads, a file upload, and inserts
 * and deletes, with the suspend calls returning Result.
 */
package uploadimage

import androidx.lifecycle.LiveData
import app.image.Result
import domain.model.UploadImage
import java.io.File

interface UploadImageRepository
{
    fun getUploadedImagesLive(): LiveData<List<UploadImage>>

    suspend fun getUploadedImages(): Result<List<UploadImage>>

    // The shown implementation sends imagePath as the signed URL that the file is uploaded to.
    suspend fun uploadImage(
        imagePath: String,
        file: File,
        mimeType: String
    ): Result<Any>

    suspend fun getUploadedImageByPath(
        filePath: String
    ): Result<UploadImage>

    suspend fun insertUploadImage(
        uploadImage: UploadImage
    ): Result<*>

    // Only records the local source treats as failed are removed.
    suspend fun deleteFailedUploadImages(): Result<*>

    suspend fun getUploadedImagesByPaths(
        imagePaths: List<String>
    ): Result<List<UploadImage>>
}
