package app.checkout.order

class CouponViewContinuation(private val fragment: OrderFragment) {
    suspend operator fun invoke() {
        // Reports the coupon event under the current order id.
        fragment.tracker.sendCouponEvent(fragment.app.orderManager.orderId)
    }
}
