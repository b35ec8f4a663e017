/*
 * Implements the order repository by forwarding each call to one of two sources. Placement,
 * details, history and status updates go to the remote service. The count and the latest-order
 * insert and delete go to the local data source. Remote responses pass through toResult and local
 * writes through toUnitResult, so callers get Result values either way. Nothing here caches or
 * merges data.
 */
package app.orders

import androidx.lifecycle.LiveData
import network.toResult
import app.utils.toUnitResult
import domain.model.Order
import domain.model.OrderLatestDomainModel
import domain.model.OrderStatusUpdateDomainModel
import order.local.OrderLocalDataSource
import order.remote.OrderRemoteService

class OrderRepositoryImpl(
    // Remote
    private val api: OrderRemoteService,

    // Local
    private val localDataSource: OrderLocalDataSource
) : OrderRepository {

    override suspend fun putOrder(storeId: String, order: Order) =
        api.putOrder(storeId, order).toResult()

    /**
     * The LiveData comes straight from the local source, so the count follows local storage, not
     * the server.
     */
    override fun observeOrderCount(): LiveData<Int> =
        localDataSource.observeCount()

    override suspend fun getOrderDetails(id: String) =
        api.getOrderDetails(id).toResult()

    override suspend fun getOrderHistory() =
        api.getOrderHistory().toResult()

    override suspend fun updateStatus(
        id: String,
        statusUpdate: OrderStatusUpdateDomainModel
    ) = api.updateOrderStatus(id, statusUpdate).toResult()

    override suspend fun insertLatestOrder(order: OrderLatestDomainModel) =
        localDataSource.insert(order).toUnitResult()

    override suspend fun deleteLatestOrder(order: OrderLatestDomainModel) =
        localDataSource.delete(order).toUnitResult()
}
