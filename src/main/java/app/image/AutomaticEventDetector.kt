package app.image

import android.widget.ImageView
import crop.CropInfo

/** Posted by [loadCroppedImage]: sizes and loads the cropped image once the parent is laid out. */
class AutomaticEventDetector(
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
        setupCroppedView(imageView, path, imageWidth, imageHeight, parentWidth, parentHeight, cropInfo, sizeMultiplier, false)
    }
}
