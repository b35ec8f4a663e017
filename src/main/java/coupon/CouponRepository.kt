/*
 * Declares the suspending contract for submitting a coupon order and getting a wrapped coupon
 * result.
 */
package coupon

import com.quarera.photoprint.domain.model.CouponDomainModel
import app.image.Result
import domain.model.CouponOrder

interface CouponRepository {
    suspend fun applyCoupon(coupon: CouponOrder): Result<CouponDomainModel>
}
