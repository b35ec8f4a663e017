/*
 * Declares order data access: remote placement, details, history and status changes, a locally
 * kept latest order, and an observable order count. Every method except the count suspends and
 * returns a Result.
 */
package app.orders

import androidx.lifecycle.LiveData
import app.image.Result
import domain.model.Order
import domain.model.OrderDetailsDomainModel
import domain.model.OrderHistory
import domain.model.OrderLatestDomainModel
import domain.model.OrderStatusDomainModel
import domain.model.OrderStatusUpdateDomainModel
import domain.model.OrderWithoutStoreDomainModel

interface OrderRepository {
    suspend fun putOrder(storeId: String, order: Order): Result<OrderWithoutStoreDomainModel>
    /**
     * Not suspending: it returns LiveData that callers observe for count changes, not a one-shot
     * value.
     */
    fun observeOrderCount(): LiveData<Int>
    suspend fun getOrderDetails(id: String): Result<OrderDetailsDomainModel>
    suspend fun getOrderHistory(): Result<OrderHistory>
    suspend fun updateStatus(id: String, statusUpdate: OrderStatusUpdateDomainModel): Result<OrderStatusDomainModel>

    suspend fun insertLatestOrder(order: OrderLatestDomainModel): Result<Unit>
    suspend fun deleteLatestOrder(order: OrderLatestDomainModel): Result<Unit>
}
