/*
 * Sends every record operation to the local data source and only the upload to the remote service.
 * Each suspend result is converted: reads through toDataResult, writes through toEmptyResult, and
 * the upload through network.toResult.
 */
package uploadimage

import local.LocalUploadImageDataSource
import app.utils.toDataResult
import app.utils.toEmptyResult
import domain.model.UploadImage
import network.toResult
import java.io.File
import upload.UploadImageRemoteService

class UploadImageRepositoryImpl(
    private val localDataSource: LocalUploadImageDataSource,
    private val remoteDataSource: UploadImageRemoteService
) : UploadImageRepository
{
    // Returned unwrapped, so observers get the local LiveData with no Result conversion.
    override fun getUploadedImagesLive() = localDataSource.getUploadedImagesLive()

    override suspend fun getUploadedImages() = localDataSource.getUploadedImages().toDataResult()

    // Parameters are renamed on the way through: imagePath becomes signedUrl and mimeType becomes
    // contentType.
    override suspend fun uploadImage(
        imagePath: String,
        file: File,
        mimeType: String
    ) =
        remoteDataSource.uploadImage(
            signedUrl = imagePath,
            file = file,
            contentType = mimeType
        ).toResult()

    override suspend fun getUploadedImageByPath(filePath: String) =
        localDataSource.getUploadedImageByPath(filePath).toDataResult()

    // The interface declares Result<*> for this write, so no data is expected from the insert.
    override suspend fun insertUploadImage(uploadImage: UploadImage) =
        localDataSource.insertUploadImage(uploadImage).toEmptyResult()

    override suspend fun deleteFailedUploadImages() =
        localDataSource.deleteFailedUploadImages().toEmptyResult()

    // The whole path list goes to the local source in a single call.
    override suspend fun getUploadedImagesByPaths(imagePaths: List<String>) =
        localDataSource.getUploadedImagesByPaths(imagePaths).toDataResult()
}
