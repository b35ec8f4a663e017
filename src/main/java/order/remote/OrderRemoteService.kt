/*
 * The same four order calls as OrderRemoteApi, but taking and returning domain models instead of
 * DTOs. Results stay ApiResult values, with an untyped error body, so callers tell apart success,
 * HTTP errors and network failures themselves.
 */
package order.remote

import domain.model.Order
import domain.model.OrderDetailsDomainModel
import domain.model.OrderHistory
import domain.model.OrderStatusDomainModel
import domain.model.OrderStatusUpdateDomainModel
import domain.model.OrderWithoutStoreDomainModel
import network.ApiResult

/**
 * The order calls of the backend, answered in domain models.
 */
interface OrderRemoteService {
    suspend fun getOrderHistory(): ApiResult<OrderHistory, Any>

    suspend fun getOrderDetails(orderId: String): ApiResult<OrderDetailsDomainModel, Any>

    suspend fun putOrder(id: String, domain: Order): ApiResult<OrderWithoutStoreDomainModel, Any>

    suspend fun updateOrderStatus(id: String, domain: OrderStatusUpdateDomainModel): ApiResult<OrderStatusDomainModel, Any>
}
