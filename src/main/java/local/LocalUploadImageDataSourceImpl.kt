package local

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.cart.db.ItemStore
import app.utils.safeCall
import app.utils.safeExecute
import cart.UploadImageEntity
import domain.model.UploadImage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the upload-image DAO (AppDatabase.bordersDao) off the main thread; failures come back as
 * Failure or Error.
 */
class LocalUploadImageDataSourceImpl(
    private val dao: ItemStore,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : LocalUploadImageDataSource {

    /**
     * LiveData map runs its lambda on the main thread for each emission, so this whole-list
     * conversion costs main-thread time.
     */
    override fun getUploadedImagesLive(): LiveData<List<UploadImage>> =
        dao.getItemsLiveData().map { images -> images.map { it.toDomain() } }

    override suspend fun getUploadedImages() = withContext(ioDispatcher) {
        safeExecute { dao.getAll().map { it.toDomain() } }
    }

    /** An unknown path reads as a success without a value. */
    override suspend fun getUploadedImageByPath(imagePath: String) = withContext(ioDispatcher) {
        safeExecute { dao.findById(imagePath)?.toDomain() }
    }

    override suspend fun getUploadedImagesByPaths(imagePaths: List<String>) = withContext(ioDispatcher) {
        safeExecute { dao.findByIds(imagePaths).map { it.toDomain() } }
    }

    override suspend fun insertUploadImage(uploadImage: UploadImage) = withContext(ioDispatcher) {
        safeCall {
            with(uploadImage) {
                dao.insert(UploadImageEntity(imagePath, storageKey, width, height, orientation, isUploaded))
            }
        }
    }

    override suspend fun deleteFailedUploadImages() = withContext(ioDispatcher) { safeCall { dao.clear() } }

    private fun UploadImageEntity.toDomain() =
        UploadImage(imagePath, storageKey, width, height, orientation, isUploaded)
}
