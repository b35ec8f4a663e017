/*
 * Tracks a widget event for the coupon code, then applies that coupon through the shared order
 * view model.
 */
package app.checkout.order

class InputCouponContinuation(
    private val fragment: OrderFragment,
    private val couponCode: String,
) {
    suspend operator fun invoke() {
        fragment.tracker.sendWidgetEvent(fragment.app.orderManager.orderId, couponCode)

        fragment.sharedOrderViewModel.applyCoupon(couponCode)
    }
}
