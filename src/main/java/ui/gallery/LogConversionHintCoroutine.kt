/*
 * Sends a dimension event with the cart item count, the number of product pairs, and the first
 * pair's two values.
 */
package ui.gallery

class LogConversionHintCoroutine(private val fragment: GalleryFragment) {

    suspend operator fun invoke() {
        // A missing cart count is reported as 0.
        val itemCount = fragment.sharedCartViewModel.cartManager.itemCount.value ?: 0
        val size = fragment.sharedGalleryViewModel.productPairs.size
        // Nothing is sent when productPairs is empty.
        fragment.sharedGalleryViewModel.productPairs.firstOrNull()?.let { (s1, s2) ->
            fragment.tracker
                .sendDimensionEvent(itemCount, size, s1, s2)
        }
    }
}
