/*
 * Opens a showcase thumbnail in full view: ThumbnailZoomer zooms the given view into the
 * fragment's expandedImageView within containerLayout, and reads both from requiredBinding only
 * when the action runs.
 */
package ui.gallery

import android.view.View
import ui.animation.ThumbnailZoomer

internal class ShowcaseExpandAction(
    private val action: ThumbnailZoomer,
    private val view: View,
    private val fragment: GalleryFragment
) : () -> Unit {
    override fun invoke() {
        action.zoomImageFromThumb(
            view,
            fragment.requiredBinding.containerLayout,
            fragment.requiredBinding.expandedImageView
        )
    }
}
