package local

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.cart.db.ItemStore
import cart.UploadImageEntity
import domain.model.UploadImageDomainModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.result.Error
import util.result.Failure
import util.result.LocalResult
import util.result.ResultFlow
import util.result.Success
import util.result.SuccessFlow

/**
 * Runs the upload-image DAO (AppDatabase.bordersDao) off the main thread; failures come back as
 * Failure or Error.
 */
class LocalUploadImageDataSourceImpl(
    private val dao: ItemStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : LocalUploadImageDataSource {

    override fun getUploadedImagesLive(): LiveData<List<UploadImageDomainModel>> =
        dao.getItemsLiveData().map { images -> images.map { it.toDomain() } }

    override suspend fun getUploadedImages() = read { dao.getAll().map { it.toDomain() } }

    /**
     * An unknown path is an Error carrying NoSuchElementException.
     */
    override suspend fun getUploadedImageByPath(imagePath: String) = read {
        dao.findById(imagePath)?.toDomain() ?: throw NoSuchElementException("no upload image for $imagePath")
    }

    override suspend fun getUploadedImagesByPaths(imagePaths: List<String>) =
        read { dao.findByIds(imagePaths).map { it.toDomain() } }

    override suspend fun insertUploadImage(uploadImage: UploadImageDomainModel) = write {
        with(uploadImage) {
            dao.insert(UploadImageEntity(imagePath, storageKey, width, height, orientation, isUploaded))
        }
    }

    override suspend fun deleteFailedUploadImages() = write { dao.clear() }

    private suspend fun <T> read(block: () -> T): ResultFlow<T> = withContext(ioDispatcher) {
        try {
            SuccessFlow(block())
        } catch (t: Throwable) {
            Error(t)
        }
    }

    private suspend fun write(block: () -> Unit): LocalResult = withContext(ioDispatcher) {
        try {
            block()
            Success
        } catch (t: Throwable) {
            Failure(t)
        }
    }

    private fun UploadImageEntity.toDomain() =
        UploadImageDomainModel(imagePath, storageKey, width, height, orientation, isUploaded)
}
