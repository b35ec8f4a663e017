/*
 * Sends a coupon request built from the cart through the coupon repository and publishes the
 * result to couponState, posting loading first and tracking the attempt afterwards.
 */
package app.checkout.order

import app.util.MiscUtils
import domain.model.CouponOrder
import domain.model.CouponOrderItem
import domain.model.CouponOrderItemAssetCrop
import domain.model.CouponOrderItemAssets
import domain.model.CouponOrderUser
import kotlinx.coroutines.withContext

internal suspend fun OrderViewModel.applyCouponCoroutine(couponCode: String) {
    // The untrimmed code is stored under the view model's lock before the cart check, so it stays
    // set even when the function returns early.
    synchronized(this) { storeKey = couponCode }

    val items = cartManager.cartItemsState.value?.data
    if (items.isNullOrEmpty()) {
        logger.debug("applyCoupon: cart items is null or empty")
        return
    }

    MiscUtils.postLoading(couponState)

    val store = orderManager.storeId()
    val token = orderManager.extraCopies
    val final = CouponOrder(
        store,
        null,
        CouponOrderUser(null, null, null, null),
        items.map { item ->
            val crop = item.cropInfo
            // Each cart item becomes one entry with a single asset carrying its crop rectangle,
            // and its quantity is sent as text.
            CouponOrderItem(
                item.productId,
                item.quantity.toString(),
                listOf(
                    CouponOrderItemAssets(
                        "",
                        CouponOrderItemAssetCrop(crop.x, crop.y, crop.w, crop.h)
                    )
                )
            )
        },
        token,
        couponCode.trim()
    )

    val result = couponRepository.applyCoupon(final)
    withContext(uiDispatcher) { couponState.value = result }
    withContext(uiDispatcher) { tracker.sendMenuEvent(orderManager.storeId(), couponCode) }
}
