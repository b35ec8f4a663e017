/*
 * Links uCrop's image view and overlay and derives print quality from the crop. The init block
 * keeps the two views in step: the image's crop bounds set the overlay's aspect ratio, and
 * dragging the overlay sets the image's crop rectangle. currentImageState gathers the frame, image
 * rect, scale and angle, toCropInfo turns them into fractions, and pixelsPerInch combines those
 * with the source size and print inches, which the caller must set before reading quality.
 */
package com.quarera.photoprint.ui.crop

import android.annotation.SuppressLint
import android.graphics.RectF
import android.view.MotionEvent
import com.yalantis.ucrop.model.ImageState
import com.yalantis.ucrop.util.toCropInfo
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import crop.CropInfo

/**
 * uCrop's gesture crop view and its frame, with the print quality of the crop: the pixels of the
 * source image per inch of the print, reported to a [CropQualityListener].
 */
class CropImageView(val imageView: GestureCropImageView, val overlayView: OverlayView) {

    interface CropQualityListener {
        fun onPixelsPerInchInitialValue(pixelsPerInch: Float, isCroppable: Boolean)

        fun onPixelsPerInchChanged(pixelsPerInch: Float)
    }

    var cropQualityListener: CropQualityListener? = null

    /** Print size in inches along the crop's width and height. */
    var printWidthInches: Float = 1f
    var printHeightInches: Float = 1f

    /** Size in pixels of the original image (the loaded bitmap may be downsampled). */
    var sourceWidth: Int = 0
    var sourceHeight: Int = 0

    init {
        imageView.setCropBoundsChangeListener { ratio -> overlayView.setTargetAspectRatio(ratio) }
        overlayView.setOverlayViewChangeListener { rect -> imageView.setCropRect(rect) }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun listenToGestures(onGesture: () -> Unit) {
        imageView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && imageView.drawable != null) {
                onGesture()
                cropQualityListener?.onPixelsPerInchChanged(pixelsPerInch())
            }
            // Returning false leaves the touch unconsumed, so uCrop's own gestures still move and
            // zoom the photo.
            false
        }
    }

    fun currentImageState(): ImageState {
        val drawable = imageView.drawable
        val imageRect = RectF(0f, 0f, (drawable?.intrinsicWidth ?: 0).toFloat(), (drawable?.intrinsicHeight ?: 0).toFloat())
        imageView.imageMatrix.mapRect(imageRect)
        // The matrix places the photo inside the view's padding; the frame is in view coordinates.
        imageRect.offset(imageView.paddingLeft.toFloat(), imageView.paddingTop.toFloat())
        return ImageState(RectF(overlayView.cropViewRect), imageRect, imageView.currentScale, imageView.currentAngle)
    }

    fun currentCropInfo(): CropInfo = currentImageState().toCropInfo()

    fun pixelsPerInch(): Float {
        val crop = currentCropInfo()
        // The weaker axis decides. E.g. a 0.5 x 0.5 crop of a 4000 x 3000 photo on a 4 x 6 print
        // gives min(2000/4, 1500/6) = min(500, 250) = 250. A source size left at 0 gives 0.
        return minOf(crop.width() * sourceWidth / printWidthInches, crop.height() * sourceHeight / printHeightInches)
    }

    fun notifyInitialQuality() {
        val ppi = pixelsPerInch()
        // The crop counts as croppable when at least 100 source pixels reach each inch on both
        // axes.
        cropQualityListener?.onPixelsPerInchInitialValue(ppi, ppi >= 100f)
    }
}
