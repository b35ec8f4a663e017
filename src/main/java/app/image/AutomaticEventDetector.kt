/*
 * Carries every argument of setupCroppedView as it was when this runnable was built and hands them
 * over unchanged on run; it does no sizing itself, so sizes read later cannot change what it
 * passes.
 */
package app.image

import android.widget.ImageView
import crop.CropInfo

/**
 * Posted by [loadCroppedImage] and [loadCroppedImageLater]: sizes and loads the cropped image once the
 * parent is laid out; [keyOnCrop] (lists whose items' crops change) keys Glide's cache on the crop so
 * that a changed crop loads again.
 */
class AutomaticEventDetector(
    private val imageView: ImageView,
    private val path: String,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val parentWidth: Float,
    private val parentHeight: Float,
    private val cropInfo: CropInfo,
    private val sizeMultiplier: Float,
    private val keyOnCrop: Boolean = false,
) : Runnable {
    override fun run() {
        // keyOnCrop reaches setupCroppedView as false unless the caller set it.
        setupCroppedView(imageView, path, imageWidth, imageHeight, parentWidth, parentHeight, cropInfo, sizeMultiplier, keyOnCrop)
    }
}
