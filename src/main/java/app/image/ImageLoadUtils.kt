/*
 * Loads image files into ImageViews through Glide: plain loads with an optional ready callback,
 * reduced-size previews, and cropped loads that show only the crop region through an image matrix.
 * The cropped loaders queue an AutomaticEventDetector with View.post. setupCroppedView does the
 * sizing and loading itself, and it reads the parent's width, so the view must already be laid
 * out. The receiver extensions and the ImageLoadUtils object only forward to the top-level
 * functions.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.quarera.photoprint.walmart.R
import logging.Logger
import crop.CropInfo

/**
 * Loads the file as a bitmap and shows the placeholder until it arrives. onReady runs only on
 * success, and a failed load calls nothing, so a caller waiting on onReady gets no signal for
 * errors.
 */
fun loadImage(imageView: ImageView, path: String, placeholderRes: Int, onReady: () -> Unit) {
    Glide.with(imageView.context)
        .asBitmap()
        .load(path)
        .placeholder(placeholderRes)
        .listener(object : RequestListener<Bitmap> {
            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onReady.invoke()
                // Returning false lets Glide go on to set the bitmap into imageView. Returning
                // true would leave the view on the placeholder.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                // False still lets Glide pass the failure on to the view target.
                return false
            }
        })
        .into(imageView)
}

/**
 * thumbnail(sizeMultiplier) also requests a copy at that fraction of the target size, shown until
 * the full bitmap arrives. For example, 0.3 of a 400px view is about 120px.
 */
fun loadThumbnail(imageView: ImageView, path: String, placeholderRes: Int, sizeMultiplier: Float = 0.3f) {
    Glide.with(imageView.context)
        .asBitmap()
        .load(path)
        .placeholder(placeholderRes)
        .thumbnail(sizeMultiplier)
        .into(imageView)
}

fun loadCroppedImage(
    imageView: ImageView,
    path: String,
    imageWidth: Int,
    imageHeight: Int,
    parentWidth: Float,
    parentHeight: Float,
    cropInfo: CropInfo,
    sizeMultiplier: Float = 0.3f
) {
    // Queues the work on the view's message queue, so it runs later on the UI thread, not inside
    // this call.
    imageView.post(
        AutomaticEventDetector(
            imageView,
            path,
            imageWidth,
            imageHeight,
            parentWidth,
            parentHeight,
            cropInfo,
            sizeMultiplier
        )
    )
}

fun setupCroppedView(
    imageView: ImageView,
    path: String,
    imageWidth: Int,
    imageHeight: Int,
    parentWidth: Float,
    parentHeight: Float,
    cropInfo: CropInfo,
    sizeMultiplier: Float,
    loadSignature: Boolean
) {
    // Crop bounds are fractions of the image, so left 0.25 and right 0.75 on a 2000px-wide image
    // give a crop 1000px wide.
    val currentScaleWidth = (cropInfo.right - cropInfo.left) * imageWidth
    val currentScaleHeight = (cropInfo.bottom - cropInfo.top) * imageHeight

    // Fits the crop's aspect ratio into a square whose side is the parent's width, and the longer
    // crop side takes the full side. For example, a 1000x500 crop in a 600px parent gives 600x300.
    // The parent must be a View.
    var requiredWidth = (imageView.parent as View).width
    var requiredHeight = requiredWidth
    if (currentScaleWidth > currentScaleHeight) {
        requiredHeight = (currentScaleHeight * requiredWidth / currentScaleWidth).toInt()
    } else {
        requiredWidth = (currentScaleWidth * requiredHeight / currentScaleHeight).toInt()
    }

    val params = imageView.layoutParams
    params.width = requiredWidth
    params.height = requiredHeight
    // The new size takes effect only after the layout pass that requestLayout schedules.
    imageView.requestLayout()

    Logger.log("test loading image: $requiredWidth, $requiredWidth")

    var request = Glide.with(imageView.context)
        .asBitmap()
        .load(path)
        .thumbnail(sizeMultiplier)
        .transition(BitmapTransitionOptions.withCrossFade(300))
        .placeholder(R.drawable.gallery_image_placeholder)

    if (loadSignature) {
        // Adds the crop's hash to Glide's cache key, so the same path with a different crop does
        // not reuse another crop's cached entry.
        request = request.signature(ObjectKey(cropInfo.hashCode()))
    }

    val finalRequiredWidth = requiredWidth
    val finalRequiredHeight = requiredHeight

    request.into(object : BitmapImageViewTarget(imageView) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            super.onResourceReady(resource, transition)
            // ImageView applies imageMatrix only with the MATRIX scale type, and super has already
            // set the bitmap.
            imageView.scaleType = ImageView.ScaleType.MATRIX

            val imageMatrix = Matrix()
            val currentWidth = resource.width
            val currentHeight = resource.height

            val sourceRect: RectF = if (cropInfo == null) {
                // Without a crop, center the largest area with the parentWidth / parentHeight ratio
                var scaleHeight: Int
                var scaleWidth: Int
                if (currentWidth >= currentHeight) {
                    scaleWidth = currentWidth
                    scaleHeight = (currentWidth * parentWidth / parentHeight).toInt()
                    while (scaleHeight > currentHeight) {
                        scaleWidth--
                        scaleHeight = (scaleWidth * parentWidth / parentHeight).toInt()
                    }
                } else {
                    scaleHeight = currentHeight
                    scaleWidth = (currentHeight * parentWidth / parentHeight).toInt()
                    while (scaleWidth > currentWidth) {
                        scaleHeight--
                        scaleWidth = (scaleHeight * parentWidth / parentHeight).toInt()
                    }
                }
                val left = (currentWidth - scaleWidth) / 2.0f
                val top = (currentHeight - scaleHeight) / 2.0f
                RectF(left, top, scaleWidth + left, scaleHeight + top)
            } else {
                // Scales the crop fractions to the pixels of the bitmap actually delivered. This
                // callback also receives the thumbnail, so the crop stays right at either size.
                RectF(
                    cropInfo.left * currentWidth,
                    cropInfo.top * currentHeight,
                    cropInfo.right * currentWidth,
                    cropInfo.bottom * currentHeight
                )
            }

            val destinationRect = RectF(
                0.0f, 0.0f,
                finalRequiredWidth.toFloat(),
                finalRequiredHeight.toFloat()
            )

            // CENTER keeps the crop's aspect ratio, scales it to fit the box and centres it. For
            // example, a 1000x500 source into a 600x300 box scales by 0.6 with no offset.
            imageMatrix.setRectToRect(sourceRect, destinationRect, Matrix.ScaleToFit.CENTER)
            imageView.imageMatrix = imageMatrix
            Logger.log("loadCroppedOnResourceReady: width: ${imageView.width} , height: ${imageView.height}")
        }
    })
}

/**
 * Same as loadCroppedImage, except that the queued AutomaticEventDetector gets keyOnCrop = true.
 */
fun loadCroppedImageLater(imageView: ImageView, path: String, imageWidth: Int, imageHeight: Int, parentWidth: Float, parentHeight: Float, cropInfo: CropInfo, sizeMultiplier: Float = 0.3f) {
    imageView.post(AutomaticEventDetector(imageView, path, imageWidth, imageHeight, parentWidth, parentHeight, cropInfo, sizeMultiplier, keyOnCrop = true))
}

// Receiver forms of the loaders above, as the screens call them.
@JvmName("loadImageInto")
fun ImageView.loadImage(path: String, placeholderRes: Int, onReady: () -> Unit) =
    loadImage(this, path, placeholderRes, onReady)

/**
 * Without JvmName, these extensions would clash on the JVM with the top-level functions of the
 * same name, since both compile to the same static signature with the ImageView first.
 */
@JvmName("loadThumbnailInto")
fun ImageView.loadThumbnail(path: String, placeholderRes: Int, sizeMultiplier: Float = 0.3f) =
    loadThumbnail(this, path, placeholderRes, sizeMultiplier)

@JvmName("loadCroppedImageLaterInto")
fun ImageView.loadCroppedImageLater(path: String, imageWidth: Int, imageHeight: Int, parentWidth: Float, parentHeight: Float, cropInfo: CropInfo, sizeMultiplier: Float = 0.3f) =
    loadCroppedImageLater(this, path, imageWidth, imageHeight, parentWidth, parentHeight, cropInfo, sizeMultiplier)

/** The loaders above under the object name some screens call them by. */
object ImageLoadUtils {
    // JvmStatic lets Java call these as static methods on ImageLoadUtils.
    @JvmStatic
    fun loadImage(imageView: ImageView, imagePath: String, placeHolder: Int, onResult: () -> Unit) =
        app.image.loadImage(imageView, imagePath, placeHolder, onResult)

    @JvmStatic
    fun loadThumbnail(imageView: ImageView, imagePath: String, placeholderId: Int) =
        app.image.loadThumbnail(imageView, imagePath, placeholderId, 0.3f)
}
