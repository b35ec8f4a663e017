/*
 * Suspending contract for adding, listing, removing and clearing preselected items, where each
 * call returns a Result that wraps its outcome.
 */
package preselection

import app.image.Result
import com.quarera.photoprint.domain.model.PreselectedItemDomainModel

interface PreselectedItemsRepository {
    suspend fun insertItem(
        item: PreselectedItemDomainModel
    ): Result<Unit>

    suspend fun getItems(): Result<List<PreselectedItemDomainModel>>

    suspend fun removeItem(
        itemId: String
    ): Result<Unit>

    suspend fun clearItems(): Result<Unit>
}
