package app.checkout.order

/**
 * Sends the "Checkout" tracking event only.
 */
internal suspend fun OrderFragment.checkoutEventCoroutine() {
    tracker.sendIdEvent("Checkout")
}

/** The order screen's opening event as a coroutine block: runs [checkoutEventCoroutine]. */
internal class CheckoutEventCoroutine(private val fragment: OrderFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.checkoutEventCoroutine()
}
