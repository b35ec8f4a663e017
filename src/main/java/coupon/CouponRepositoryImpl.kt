/*
 * Applies a coupon by handing the order to the remote service and converting its response into the
 * app's Result with mapApiResult.
 */
package coupon

import com.quarera.photoprint.domain.model.CouponDomainModel
import app.image.Result
import network.mapApiResult
import domain.model.CouponOrder
import app.coupon.CouponRemoteService

class CouponRepositoryImpl(private val api: CouponRemoteService) : CouponRepository {
    override suspend fun applyCoupon(coupon: CouponOrder): Result<CouponDomainModel> =
        api.applyCoupon(coupon).mapApiResult()
}
