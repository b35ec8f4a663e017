package order.local

import androidx.lifecycle.LiveData
import app.cart.db.BadgeCounter
import cart.OrderLatestEntity
import domain.model.OrderLatestDomainModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.result.Failure
import util.result.LocalResult
import util.result.Success

/**
 * Runs the latest-order DAO (AppDatabase.couponSuggestionDao) off the main thread. Inserting an id
 * already stored fails (INSERT OR ABORT) and comes back as Failure.
 */
class OrderLocalDataSourceImpl(
    private val dao: BadgeCounter,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : OrderLocalDataSource {

    override fun observeCount(): LiveData<Int> = dao.getCount()

    override suspend fun insert(order: OrderLatestDomainModel) = call { dao.addListener(OrderLatestEntity(order.orderId)) }

    override suspend fun delete(order: OrderLatestDomainModel) = call { dao.removeListener(OrderLatestEntity(order.orderId)) }

    private suspend fun call(block: () -> Unit): LocalResult = withContext(ioDispatcher) {
        try {
            block()
            Success
        } catch (t: Throwable) {
            Failure(t)
        }
    }
}
