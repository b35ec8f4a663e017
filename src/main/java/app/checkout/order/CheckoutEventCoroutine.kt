package app.checkout.order

/**
 * Sends the "Checkout" tracking event only.
 */
internal suspend fun OrderFragment.checkoutEventCoroutine() {
    tracker.sendIdEvent("Checkout")
}
