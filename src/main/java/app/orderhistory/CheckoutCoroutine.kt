/*
 * Hands a count to the fragment's shared cart view model as its item count.
 */
package app.orderhistory

internal suspend fun CheckoutCoroutine(
    checkoutFragment: OrderHistoryFragment,
    size: Int
) {
    checkoutFragment.sharedCartViewModel.updateItemCount(size)
}
