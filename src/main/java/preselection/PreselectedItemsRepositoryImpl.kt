/*
 * Implements PreselectedItemsRepository by forwarding each call to the remote data source and
 * turning its response into a Result, using toResult for the single-outcome calls and toListResult
 * for the item list. It keeps no state or cache of its own, so every call reaches the remote
 * source.
 */
package preselection

import app.image.Result
import app.utils.toListResult
import app.utils.toResult
import com.quarera.photoprint.domain.model.PreselectedItemDomainModel

class PreselectedItemsRepositoryImpl(
    private val remoteDataSource: PreselectedItemsRemoteDataSource
) : PreselectedItemsRepository {
    override suspend fun insertItem(
        item: PreselectedItemDomainModel
    ): Result<Unit> =
        remoteDataSource
            .addItem(item)
            .toResult()

    override suspend fun getItems(): Result<List<PreselectedItemDomainModel>> =
        remoteDataSource
            .getItems()
            .toListResult()

    override suspend fun removeItem(
        itemId: String
    ): Result<Unit> =
        remoteDataSource
            .removeItem(itemId)
            .toResult()

    override suspend fun clearItems(): Result<Unit> =
        remoteDataSource
            .clearItems()
            .toResult()
}
