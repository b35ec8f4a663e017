/*
 * Preselects a catalog item for a tapped preview image. It finds the matching image in the shared
 * view model's loaded list, then launches in the cart view model's scope on its UI dispatcher.
 */
package app.catalog.gallery

import androidx.lifecycle.viewModelScope
import app.catalog.gallery.preselectCatalogItem
import gallery.ImageUiModel
import kotlinx.coroutines.launch

class SelectCartItemLambda(
    private val fragment: CatalogGalleryDialogFragment
) : (ImageUiModel) -> Unit {
    override operator fun invoke(previewItem: ImageUiModel) {
        // The first image with the same imagePath wins. If the list is not loaded or has no match,
        // nothing is launched.
        fragment.sharedViewModel.imagesLiveData.value?.data
            ?.firstOrNull { it.imagePath == previewItem.imagePath }
            ?.let { image ->
                fragment.sharedCartViewModel.viewModelScope.launch(
                    fragment.sharedCartViewModel.uiDispatcher
                ) {
                    // Width and height come from the stored image, not from the preview model, and
                    // the sku is fixed to "catalog".
                    preselectCatalogItem(
                        sharedCartViewModel = fragment.sharedCartViewModel,
                        imagePath = image.imagePath,
                        width = image.width,
                        height = image.height,
                        sku = "catalog"
                    )
                }
            }
    }
}
