/*
 * Implements the order store over a BadgeCounter DAO. Writes switch to ioDispatcher and wrap the
 * DAO call in safeCall, so their outcome is a LocalResult; the count is the DAO's own LiveData.
 */
package order.local

import androidx.lifecycle.LiveData
import app.cart.db.BadgeCounter
import app.utils.safeCall
import cart.OrderLatestEntity
import domain.model.OrderLatestDomainModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the latest-order DAO (AppDatabase.couponSuggestionDao) off the main thread. Inserting an id
 * already stored fails (INSERT OR ABORT) and comes back as Failure.
 */
class OrderLocalDataSourceImpl(
    private val dao: BadgeCounter,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : OrderLocalDataSource {

    override fun observeCount(): LiveData<Int> = dao.getCount()

    /**
     * Only orderId goes into the entity; the rest of the model is not stored.
     */
    override suspend fun insert(order: OrderLatestDomainModel) = withContext(ioDispatcher) {
        safeCall { dao.addListener(OrderLatestEntity(order.orderId)) }
    }

    /**
     * The entity handed to the DAO carries only the order id.
     */
    override suspend fun delete(order: OrderLatestDomainModel) = withContext(ioDispatcher) {
        safeCall { dao.removeListener(OrderLatestEntity(order.orderId)) }
    }
}
