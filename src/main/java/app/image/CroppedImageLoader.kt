package app.image

import android.widget.ImageView
import crop.CropInfo

/**
 * Posted by [loadCroppedImageLater] (lists whose items' crops change): like [AutomaticEventDetector],
 * and keys Glide's cache on the crop so that a changed crop loads again.
 */
class CroppedImageLoader(
    private val imageView: ImageView,
    private val path: String,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val parentWidth: Float,
    private val parentHeight: Float,
    private val cropInfo: CropInfo,
    private val sizeMultiplier: Float,
) : Runnable {
    override fun run() {
        setupCroppedView(imageView, path, imageWidth, imageHeight, parentWidth, parentHeight, cropInfo, sizeMultiplier, true)
    }
}
