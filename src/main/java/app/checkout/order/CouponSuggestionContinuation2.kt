/*
 * Publishes the coupon code as the view model's errorMessage value.
 */
package app.checkout.order

class CouponSuggestionContinuation2(private val viewModel: OrderViewModel, private val couponCode: String) {
    operator fun invoke() {
        viewModel.errorMessage.value = couponCode
    }
}
