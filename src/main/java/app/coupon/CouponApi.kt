/*
 * Declares the backend endpoint for applying a coupon. The coupon code goes into the URL path and
 * the order goes into the JSON body, and either a success DTO or an error DTO comes back.
 */
package app.coupon

import com.quarera.photoprint.domain.remote.service.coupons.CouponErrorInputDto
import com.quarera.photoprint.domain.remote.service.coupons.CouponInputDto
import com.quarera.photoprint.domain.remote.service.coupons.CouponOutputDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import network.ApiResult

interface CouponApi {

    @POST("coupons/{coupon}/apply")
    suspend fun applyCoupon(
        @Path("coupon") coupon: String,
        @Body couponOutputDto: CouponOutputDto,
    ): ApiResult<CouponInputDto, CouponErrorInputDto>
}
