/*
 * Function object that finds the loaded gallery photo whose image path matches the given model and
 * preselects it in the shared cart.
 */
package ui.gallery

import gallery.ImageUiModel

class AddToCartLambda(private val fragment: GalleryFragment) :
    (ImageUiModel) -> Unit {

    override fun invoke(model: ImageUiModel) {
        // Nothing happens if photos aren't loaded or no path matches; only the first match is
        // used.
        fragment.sharedGalleryViewModel.photosLiveData
            .value?.data
            ?.find { model.imagePath == it.imagePath }
            ?.run {
                fragment.sharedCartViewModel.preselectItem(imagePath, width, height, "userLibrary")
            }
    }
}
