/*
 * Domain-level contract for applying a coupon to an order, returning prices or a coupon error.
 */
package app.coupon

import com.quarera.photoprint.domain.model.CouponDomainModel
import domain.model.CouponError
import domain.model.CouponOrder
import network.ApiResult

interface CouponRemoteService {

    suspend fun applyCoupon(order: CouponOrder): ApiResult<CouponDomainModel, CouponError>
}
