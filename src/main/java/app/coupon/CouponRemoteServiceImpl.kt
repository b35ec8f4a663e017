/*
 * Applies a coupon by turning a domain coupon order into the request DTO tree and sending it
 * through the coupon endpoint. It then maps the success or error DTO back into domain models. The
 * request is built fresh on each call, and the class keeps no state between calls.
 */
package app.coupon

import com.quarera.photoprint.domain.model.CouponDomainModel
import com.quarera.photoprint.domain.model.CouponInfoDomainModel
import com.quarera.photoprint.domain.model.OrderPriceDomainModel
import com.quarera.photoprint.domain.remote.service.coupons.CouponItemAssetCropOutputDto
import com.quarera.photoprint.domain.remote.service.coupons.CouponItemAssetsOutputDto
import com.quarera.photoprint.domain.remote.service.coupons.CouponItemOutputDto
import com.quarera.photoprint.domain.remote.service.coupons.CouponOutputDto
import com.quarera.photoprint.domain.remote.service.coupons.CouponUserOutputDto
import domain.model.CouponError
import domain.model.CouponErrorOrderPrice
import domain.model.CouponOrder
import statusmapper.OrderStatusMapper
import order.remote.OrderInputMapper
import mapper.DtoMapper
import network.ApiResult

internal class CouponRemoteServiceImpl(
    private val api: OrderInputMapper,
    private val dtoMapper: DtoMapper,
    private val errorMapper: OrderStatusMapper,
    private val couponApi: CouponApi,
) : CouponRemoteService {

    /**
     * The result stays an ApiResult, so callers branch on success or error instead of catching
     * exceptions for a rejected coupon.
     */
    override suspend fun applyCoupon(order: CouponOrder): ApiResult<CouponDomainModel, CouponError> {

        // Copies fields one to one with no checks. An order with no items sends an empty items
        // list, and each asset always gets a crop object built from its x, y, w and h.
        val couponOutputDto = CouponOutputDto(
            id = order.id,
            storeId = order.storeId,
            user = CouponUserOutputDto(
                email = order.user.email,
                firstName = order.user.firstName,
                lastName = order.user.lastName,
                phoneNumber = order.user.phoneNumber,
            ),
            items = order.items.map {
                // Each order item becomes exactly one item DTO, and its assets keep their original
                // order.
                CouponItemOutputDto(
                    productId = it.productId,
                    quantity = it.quantity,
                    assets = it.assets.map { asset ->
                        CouponItemAssetsOutputDto(
                            storageKey = asset.storageKey,
                            crop = CouponItemAssetCropOutputDto(
                                x = asset.crop.x,
                                y = asset.crop.y,
                                w = asset.crop.w,
                                h = asset.crop.h,
                            ),
                        )
                    },
                )
            },
            extraCopies = order.extraCopies,
            coupon = order.coupon,
        )

        // The code order.coupon appears twice, once as the path segment and once inside the body.
        // The ok branch fills code, description, currency, total and discountedTotal. The err
        // branch carries only currency, total and the server's message, because the error price
        // has no discounted total.
        return couponApi.applyCoupon(couponOutputDto.coupon, couponOutputDto).map(
            ok = {
                CouponDomainModel(
                    coupon = CouponInfoDomainModel(
                        code = it.coupon.code,
                        description = it.coupon.description,
                    ),
                    orderPrice = OrderPriceDomainModel(
                        currency = it.orderPriceInputDto.currency,
                        total = it.orderPriceInputDto.total,
                        discountedTotal = it.orderPriceInputDto.discountedTotal,
                    ),
                )

            },
            err = {
                CouponError(
                    orderPrice = CouponErrorOrderPrice(
                        currency = it.couponErrorOrderPriceInputDto.currency,
                        total = it.couponErrorOrderPriceInputDto.total,
                    ),
                    errorMessage = it.errorMessageInputDto,
                )
            },
        )
    }
}

/** The coupon service over the backend API with its (stateless) mappers. */
fun createCouponRemoteService(api: CouponApi): CouponRemoteService =
    CouponRemoteServiceImpl(OrderInputMapper.primary, DtoMapper(), OrderStatusMapper(), api)
