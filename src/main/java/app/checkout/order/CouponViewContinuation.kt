/*
 * Sends a coupon tracking event for the current order id. It can also run as a suspend lambda on a
 * coroutine scope, which it ignores.
 */
package app.checkout.order

class CouponViewContinuation(private val fragment: OrderFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * The completion argument is accepted and discarded.
     */
    constructor(fragment: OrderFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.tracker.sendCouponEvent(fragment.app.orderManager.orderId)
    }
}
