package app.checkout.order

// Continuação para lidar com sugestão de cupons
class CouponSuggestionContinuation(
    private val fragment: OrderFragment,
    private val suggestion: String
) : suspend () -> Unit {

    /**
     * Places the order with the suggestion string as its argument.
     */
    override suspend fun invoke() {
        fragment.sharedOrderViewModel.applyCoupon(suggestion)
    }
}
