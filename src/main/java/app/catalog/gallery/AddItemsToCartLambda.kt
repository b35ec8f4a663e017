/*
 * Callback that takes an index and, on the fragment's UI launcher, updates the shared cart's item
 * count. It then reads how many items the cart state holds and reports that count with the product
 * id before running onComplete.
 */
package app.catalog.gallery

import app.cart5.SharedCartViewModel
import app.image.launchOnUiFragment

class AddItemsToCartLambda(
    private val fragment: CatalogGalleryDialogFragment,
    private val cartViewModel: SharedCartViewModel,
    private val onComplete: () -> Unit
) : (Int) -> Unit {
    override operator fun invoke(index: Int) {
        fragment.launchOnUiFragment {
            cartViewModel.updateItemCount(index)

            // A null state value or null data counts as zero items.
            val itemCount = cartViewModel.cartManager.cartItemsState.value?.data
                ?.size
                ?: 0

            fragment.tracker.sendIndexEvent(fragment.productId, itemCount)
            onComplete()
        }
    }
}
