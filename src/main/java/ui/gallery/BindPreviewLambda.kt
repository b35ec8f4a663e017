/*
 * Binds an item to the expanded preview: sets the preview animation duration, loads the image with
 * a placeholder, then launches a UI coroutine that sends a start event.
 */
package ui.gallery

import android.view.View
import app.image.launchOnUi
import app.image.loadImage
import com.quarera.photoprint.walmart.R
import gallery.ImageUiModel

class BindPreviewLambda(private val fragment: GalleryFragment) :
    (ImageUiModel, View) -> Unit {

    override fun invoke(model: ImageUiModel, itemView: View) {
        val previewManager = fragment.previewManager
        // Preview expand animation duration in milliseconds
        previewManager.animationDuration = 300
        // The expand action is passed as a callback, so it runs only when loadImage invokes it.
        fragment.requiredBinding.expandedImageView.loadImage(
            model.imagePath,
            R.drawable.gallery_image_placeholder,
            { fragment.showcaseExpandAction(previewManager, itemView) }
        )
        fragment.launchOnUi { InitRecyclerViewCoroutine(fragment).invoke() }
    }
}
