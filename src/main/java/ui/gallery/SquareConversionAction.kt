/*
 * Handles acceptance of the square-conversion hint. It starts refreshGalleryCoroutine in the
 * shared ViewModel's scope and logs the tap with the first product pair, if there is one. It then
 * shows a short snackbar that names the source and target sizes and hides the hint view.
 */
package ui.gallery

import androidx.lifecycle.viewModelScope
import app.image.launchOnUi
import com.google.android.material.snackbar.Snackbar
import com.quarera.photoprint.squareconversion.SquareConversionView
import com.quarera.photoprint.walmart.R
import kotlinx.coroutines.launch

internal class SquareConversionAction(
    private val fragment: GalleryFragment,
    private val view: SquareConversionView,
    private val sourceSize: String,
    private val targetSize: String
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.sharedGalleryViewModel
        // Launched on viewModelScope and not awaited, so the snackbar and hideContent below run at
        // once.
        viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
            refreshGalleryCoroutine(viewModel)
        }
        // No event is logged when getProductPairs is empty.
        val firstPair = viewModel.getProductPairs().firstOrNull()
        if (firstPair != null) {
            val (productId, imageId) = firstPair
            fragment.launchOnUi {
                logConversionHintTapped(fragment, productId, imageId)
            }
        }
        Snackbar.make(
            fragment.requiredBinding.snackbarAnchor,
            view.resources.getString(R.string.square_conversion_converted, sourceSize, targetSize),
            Snackbar.LENGTH_SHORT
        ).show()
        view.hideContent()
    }
}
