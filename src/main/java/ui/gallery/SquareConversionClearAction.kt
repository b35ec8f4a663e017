/*
 * Handles closing the square-conversion hint: it clears the cart's saved items, logs a close event
 * with the first product pair if any is found, and hides the view.
 */
package ui.gallery

import app.image.launchOnUi
import com.quarera.photoprint.squareconversion.SquareConversionView

internal class SquareConversionClearAction(
    private val fragment: GalleryFragment,
    private val view: SquareConversionView
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.sharedGalleryViewModel
        viewModel.cartManager.savedItems.clear()
        // getProductPairs reads savedItems, which the line above has just cleared.
        val firstPair = viewModel.getProductPairs().firstOrNull()
        if (firstPair != null) {
            val (productId, imageId) = firstPair
            fragment.launchOnUi {
                logSquareConversionHintClose(fragment, productId, imageId)
            }
        }
        view.hideContent()
    }
}
