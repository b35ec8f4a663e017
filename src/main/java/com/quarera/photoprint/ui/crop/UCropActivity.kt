/*
 * Runs the crop screen. onCreate reads the photo, its size, the print's aspect ratio and any
 * earlier crop from the launch extras, sets up a CropImageView on uCrop's views and starts loading
 * the photo. After uCrop reports the load, the earlier crop is applied and the first quality is
 * reported. Gestures, orientation swaps and reset keep the frame and quality current, and
 * coroutines are started at launch, on the first drag and on each swap. CropController ends the
 * screen with the crop, and the public getters expose the screen's state to those helpers.
 */
package com.quarera.photoprint.ui.crop

import android.app.Activity
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.showcase.ShowcaseSubmitListener
import app.ui.AppActivity
import com.quarera.photoprint.tracking.Crop
import com.quarera.photoprint.tracking.PhotoSize
import com.yalantis.ucrop.view.TransformImageView
import crop.CropHintInactivityCoroutine
import crop.CropQualityListenerImpl
import crop.FirstDraggingDoneCoroutine
import crop.OrientationUpdateCoroutine
import crop.CropWarningHintClickCoroutine
import crop.CropInfo
import crop.productSelection
import databinding.CropBinding
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * The app's crop screen over uCrop's crop view: the cart item's photo with a frame of the print's
 * aspect ratio (borders included) that the user drags and zooms. Done returns the crop, as
 * fractions of the photo, in the result extras "picta.X1", "picta.Y1", "picta.X2", "picta.Y2",
 * beside "picta.InputUri" and the cart item's "picta.ItemId"; the activity that started it handles
 * the result (request 69).
 */
class UCropActivity : AppActivity() {

    companion object {
        @JvmField
        val CLASS_INIT = 0

        @JvmField
        val DEFAULT_MODE = 0

        const val EXTRA_PREFIX = "picta"
    }

    lateinit var binding: CropBinding
    lateinit var cropView: CropImageView
    @JvmField
    val cropController = CropController()

    var hintShown = false
    var hintSuppressed = false
    var warningVisible = false
    /**
     * Set to the time of every gesture that ends a touch; null until the first one.
     */
    var lastInteractionTime: Long? = null

    private var inputUri: Uri? = null
    private var imageWidth = 0
    private var imageHeight = 0
    private var aspectRatioX = 1f
    private var aspectRatioY = 1f
    private var initialCrop: CropInfo? = null
    /**
     * Cleared on the first finished gesture, so FirstDraggingDoneCoroutine starts only once per
     * activity instance.
     */
    private var firstDragging = true

    inner class CropController {
        /** Ends the screen with the current crop as its result. */
        fun performCrop() {
            val crop = cropView.currentCropInfo()
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("$EXTRA_PREFIX.InputUri", inputUri)
                // The item id is copied from the launch intent so the starting activity can find
                // the cart item it asked about.
                putExtra("$EXTRA_PREFIX.ItemId", intent.getStringExtra("$EXTRA_PREFIX.ItemId"))
                putExtra("$EXTRA_PREFIX.X1", crop.left)
                putExtra("$EXTRA_PREFIX.Y1", crop.top)
                putExtra("$EXTRA_PREFIX.X2", crop.right)
                putExtra("$EXTRA_PREFIX.Y2", crop.bottom)
            })
            finish()
        }

        /** Puts the frame back on the crop the item had when the screen opened. */
        fun resetCrop() {
            // With no earlier crop in the extras this does nothing and the frame stays where it
            // is.
            initialCrop?.let { applyCrop(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extras = intent.extras ?: Bundle()
        inputUri = extras.getParcelable("$EXTRA_PREFIX.InputUri")
        // Given to uCrop as its output location; when absent, a cropped_images file in the cache
        // directory is used.
        val outputUri: Uri? = extras.getParcelable("$EXTRA_PREFIX.OutputUri")
        // Zero when absent, which makes every quality value zero.
        imageWidth = extras.getInt("$EXTRA_PREFIX.imageWidth")
        imageHeight = extras.getInt("$EXTRA_PREFIX.imageHeight")
        aspectRatioX = extras.getFloat("$EXTRA_PREFIX.AspectRatioX", 1f)
        aspectRatioY = extras.getFloat("$EXTRA_PREFIX.AspectRatioY", 1f)
        extras.getString("$EXTRA_PREFIX.ProductId")?.let { app.productSelection().select(it) }
        // The earlier crop is used only when X1 is present; any of the other three corners that is
        // missing then reads as 0.
        if (extras.containsKey("$EXTRA_PREFIX.X1")) {
            initialCrop = CropInfo(
                extras.getFloat("$EXTRA_PREFIX.X1"), extras.getFloat("$EXTRA_PREFIX.Y1"),
                extras.getFloat("$EXTRA_PREFIX.X2"), extras.getFloat("$EXTRA_PREFIX.Y2")
            )
        }

        cropView = CropImageView(binding.ucrop.cropImageView, binding.ucrop.overlayView)
        cropView.sourceWidth = imageWidth
        cropView.sourceHeight = imageHeight
        // The aspect ratio extras also act as the print size in inches for pixelsPerInch, so a
        // ratio passed as 2 x 3 instead of 4 x 6 doubles the reported quality.
        cropView.printWidthInches = aspectRatioX
        cropView.printHeightInches = aspectRatioY
        // With rotation off, the angle in ImageState keeps its starting value and the crop stays
        // axis-aligned.
        cropView.imageView.isRotateEnabled = false
        cropView.imageView.setTargetAspectRatio(aspectRatioX / aspectRatioY)
        binding.ucrop.overlayView.setShowCropGrid(extras.getBoolean("$EXTRA_PREFIX.ShowCropGrid", false))
        binding.ucrop.overlayView.isFreestyleCropEnabled = extras.getBoolean("$EXTRA_PREFIX.FreeStyleCrop", false)
        cropView.cropQualityListener = CropQualityListenerImpl(binding, this)
        cropView.listenToGestures {
            lastInteractionTime = System.currentTimeMillis()
            if (firstDragging) {
                firstDragging = false
                lifecycleScope.launch { FirstDraggingDoneCoroutine(this@UCropActivity).execute() }
            }
        }
        cropView.imageView.setTransformImageListener(object : TransformImageView.TransformImageListener {
            // uCrop calls this before its crop view sets the frame and the photo's first position,
            // so the saved crop and the quality are applied once that layout is done.
            override fun onLoadComplete() {
                cropView.imageView.post {
                    initialCrop?.let { applyCrop(it) }
                    cropView.notifyInitialQuality()
                }
            }

            override fun onLoadFailure(e: Exception) {
                // A photo that fails to load ends the screen as cancelled, so the cart item keeps
                // its old crop.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }

            override fun onRotate(currentAngle: Float) {}

            override fun onScale(currentScale: Float) {}
        })

        binding.cropCancelTextView.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // Done reports the zoom level, then ends the screen with the crop.
        binding.cropDoneTextView.setOnClickListener(ShowcaseSubmitListener(this, 5))
        binding.cropResetContainerLayout.setOnClickListener { cropController.resetCrop() }
        binding.orientationImageView.setOnClickListener {
            // Swaps width and height, e.g. 4 x 6 becomes 6 x 4. The frame takes the new ratio, the
            // photo is refitted inside it with animation off, and then the quality is recomputed.
            val x = aspectRatioX
            aspectRatioX = aspectRatioY
            aspectRatioY = x
            cropView.printWidthInches = aspectRatioX
            cropView.printHeightInches = aspectRatioY
            cropView.imageView.setTargetAspectRatio(aspectRatioX / aspectRatioY)
            cropView.imageView.setImageToWrapCropBounds(false)
            lifecycleScope.launch { OrientationUpdateCoroutine(binding, this@UCropActivity).execute() }
            cropView.cropQualityListener?.onPixelsPerInchChanged(cropView.pixelsPerInch())
        }
        lifecycleScope.launch { OrientationUpdateCoroutine(binding, this@UCropActivity).execute() }
        lifecycleScope.launch { CropHintInactivityCoroutine(this@UCropActivity).execute(this) }

        // Loading starts only after every listener is set, so onLoadComplete cannot be missed;
        // without an input URI nothing loads.
        inputUri?.let { cropView.imageView.setImageUri(it, outputUri ?: Uri.fromFile(cacheDir.resolve("cropped_images"))) }
    }

    /** Zooms and moves the photo so that the frame covers [crop] (fractions of the photo). */
    private fun applyCrop(crop: CropInfo) {
        val frame = RectF(binding.ucrop.overlayView.cropViewRect)
        val imageRect = cropView.currentImageState().currentImageRect
        // Returns while the photo has no size yet, or for an empty crop, which also avoids
        // dividing by zero.
        if (crop.width() <= 0f || imageRect.width() <= 0f) return
        // The scale makes the crop's width fill the frame, e.g. a 600 px frame, crop width 0.5 and
        // a photo shown 800 px wide give 600 / (0.5 x 800) = 1.5.
        val scale = frame.width() / (crop.width() * imageRect.width())
        cropView.imageView.postScale(scale, imageRect.left, imageRect.top)
        // Read again because scaling moved and resized the photo's rect.
        val scaled = cropView.currentImageState().currentImageRect
        // Moves the crop's top-left point onto the frame's, e.g. scaled left 0, width 1200, crop
        // left 0.25 and frame left 100 give 100 - 300 = -200.
        cropView.imageView.postTranslate(
            frame.left - (scaled.left + crop.left * scaled.width()),
            frame.top - (scaled.top + crop.top * scaled.height())
        )
        // Only the width was matched, so uCrop pulls the photo back if the height leaves a gap
        // inside the frame.
        cropView.imageView.setImageToWrapCropBounds(false)
    }

    /**
     * A square ratio counts as portrait.
     */
    fun isPortrait(): Boolean = aspectRatioX <= aspectRatioY

    fun currentPhotoSize(): PhotoSize = PhotoSize(imageWidth, imageHeight)

    fun currentCrop(): Crop = cropView.currentCropInfo().let { Crop(it.left, it.top, it.width(), it.height()) }

    fun cropWarningHintClick() {
        lifecycleScope.launch { CropWarningHintClickCoroutine(this@UCropActivity).execute() }
    }
}
