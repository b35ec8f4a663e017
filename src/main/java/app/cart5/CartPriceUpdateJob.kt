/*
 * Reports the cart total to tracking together with the current order, but only when the cart has
 * items and a total is present.
 */
package app.cart5

class CartPriceUpdateJob(private val fragment: CartFragment) {
    suspend fun execute() {
        val sharedCartViewModel = fragment.sharedCartViewModel
        val value = sharedCartViewModel.cartManager.hasItems.value
        if (value == true) {
            // The state's first component is taken as the total; a null state or a null total
            // sends nothing.
            val (second, _) = sharedCartViewModel.cartManager.totalState.value ?: return
            second?.let { total->fragment.tracker.sendPriceEvent(fragment.app.currentOrder().value, total)}
        }
    }
}
