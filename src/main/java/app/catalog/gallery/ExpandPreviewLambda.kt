/*
 * Opens a full-size preview of a tapped thumbnail. It sets the preview manager's animation
 * duration and loads the image path into the expanded image view. Once the loader calls back, it
 * zooms from the tapped view into the container. Separately, it flushes pending tracker events on
 * the fragment's UI launcher.
 */
package app.catalog.gallery

import android.view.View
import app.image.ImageLoadUtils
import app.image.launchOnUiFragment
import com.quarera.photoprint.walmart.R
import gallery.ImageUiModel

class ExpandPreviewLambda(
    private val fragment: CatalogGalleryDialogFragment
) : (ImageUiModel, View) -> Unit {
    override operator fun invoke(image: ImageUiModel, view: View) {
        val zoomer = fragment.previewManager
        zoomer.duration = ANIM_DURATION

        ImageLoadUtils.loadImage(
            imageView = fragment.requiredBinding.run { expandedImageView },
            imagePath = image.imagePath,
            placeHolder = R.drawable.gallery_image_placeholder,
            onResult = {
                zoomer.zoomImageFromThumb(
                    thumbView = view,
                    expandedView = fragment.requiredBinding.containerLayout,
                    expandedImageView = fragment.requiredBinding.expandedImageView
                )
            }
        )

        // This flush is not tied to the image load and may run before the zoom starts.
        fragment.launchOnUiFragment {
            fragment.tracker.flushPending()
        }
    }

    companion object {
        private const val ANIM_DURATION = 300
    }
}
