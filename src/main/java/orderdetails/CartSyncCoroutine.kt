/*
 * Passes the stored cart index to the shared cart view model's item-count update.
 */
package orderdetails

internal class CartSyncCoroutine(private val fragment: OrderDetailsFragment, private val cartIndex: Int) {
    fun run() {
        fragment.sharedCartViewModel.updateItemCount(cartIndex)
    }
}
