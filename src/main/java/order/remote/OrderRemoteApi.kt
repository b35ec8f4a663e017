/*
 * Declares the Retrofit order endpoints. Each suspend function returns an ApiResult through
 * ApiResultCallAdapterFactory, so HTTP and network failures come back as values, not exceptions.
 * Paths have no leading slash, so they resolve against the base URL.
 */
package order.remote

import com.quarera.photoprint.domain.remote.service.order.OrderDetailsDto
import com.quarera.photoprint.domain.remote.service.order.OrderHistoryDto
import com.quarera.photoprint.domain.remote.service.order.OrderInputDto
import com.quarera.photoprint.domain.remote.service.order.OrderOutputDto
import com.quarera.photoprint.domain.remote.service.order.OrderStatusDto
import com.quarera.photoprint.domain.remote.service.order.OrderStatusUpdateDto
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The order endpoints: the history of the device's orders, one order's details, placing an order
 * under the id the app chose (PUT, so that a retried placement does not create a second order) and
 * changing an order's status.
 */
internal interface OrderRemoteApi {
    @GET("orders")
    suspend fun getOrderHistory(): ApiResult<OrderHistoryDto, Any>

    @GET("orders/{orderId}")
    suspend fun getOrderDetails(@Path("orderId") orderId: String): ApiResult<OrderDetailsDto, Any>

    /**
     * The caller picks the id that goes into the path; the answer is decoded as OrderInputDto.
     */
    @PUT("orders/{orderId}")
    suspend fun putOrder(@Path("orderId") orderId: String, @Body order: OrderOutputDto): ApiResult<OrderInputDto, Any>

    /**
     * Sends only the status update to the order's status path.
     */
    @PUT("orders/{orderId}/status")
    suspend fun updateOrderStatus(
        @Path("orderId") orderId: String,
        @Body status: OrderStatusUpdateDto,
    ): ApiResult<OrderStatusDto, Any>
}
