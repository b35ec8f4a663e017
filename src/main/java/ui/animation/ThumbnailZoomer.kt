/*
 * Animates an image view from a thumbnail's on-screen rectangle to its container's rectangle by
 * moving and scaling it while fading its alpha. Both rectangles are taken in window coordinates
 * and shifted by the container's offset so that they share one origin. The running animator is
 * kept in currentAnimator so that a new zoom cancels the old one, and the tap listener installed
 * at the end gets the start bounds and scale needed to play the zoom in reverse.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import checkout.thankyou.ActionClickListener

/**
 * Zooms a thumbnail into a full-size image view over its container, and back out when the image
 * is tapped (the zoom-out is ActionClickListener kind 1).
 */
class ThumbnailZoomer {

    /**
     * Null whenever no zoom is running; the end and cancel listeners clear it.
     */
    var currentAnimator: Animator? = null

    /** Alpha of the expanded image over the zoom in; played reversed on the zoom out. */
    var alphaValues: Array<Float> = arrayOf(0f, 1f)

    var duration: Int = 300

    /** The zoom's duration in milliseconds, under the name the screens set it by. */
    var animationDuration: Int
        get() = duration
        set(value) {
            duration = value
        }

    fun zoomImageFromThumb(thumbView: View, expandedView: View, expandedImageView: ImageView) {
        // Cancelling stops a zoom still in progress, and its cancel listener clears the reference
        // before the new animator is stored.
        currentAnimator?.cancel()

        val startBoundsInt = Rect()
        val finalBoundsInt = Rect()
        val globalOffset = Point()
        thumbView.getGlobalVisibleRect(startBoundsInt)
        expandedView.getGlobalVisibleRect(finalBoundsInt, globalOffset)
        // globalOffset is the container's top-left corner in window space, so subtracting it makes
        // both rectangles relative to the container, the space the X and Y animations below use.
        startBoundsInt.offset(-globalOffset.x, -globalOffset.y)
        finalBoundsInt.offset(-globalOffset.x, -globalOffset.y)
        val startBounds = RectF(startBoundsInt)
        val finalBounds = RectF(finalBoundsInt)

        // Keeps the start bounds in the final aspect ratio so the image does not stretch.
        val startScale: Float
        // Example: a 1000x500 container (ratio 2) and a 100x100 thumb (ratio 1) take this branch,
        // so startScale is 100/500 = 0.2 and deltaWidth is (0.2*1000 - 100)/2 = 50, which widens
        // the start bounds to 200x100 around the thumb's centre.
        if (finalBounds.width() / finalBounds.height() > startBounds.width() / startBounds.height()) {
            // A zero-height container would divide by zero, so a scale of 1 is used instead.
            startScale = if (finalBounds.height() == 0f) 1f else startBounds.height() / finalBounds.height()
            val deltaWidth = (startScale * finalBounds.width() - startBounds.width()) / 2
            startBounds.left -= deltaWidth
            startBounds.right += deltaWidth
        } else {
            startScale = if (finalBounds.width() == 0f) 1f else startBounds.width() / finalBounds.width()
            val deltaHeight = (startScale * finalBounds.height() - startBounds.height()) / 2
            startBounds.top -= deltaHeight
            startBounds.bottom += deltaHeight
        }

        expandedImageView.visibility = View.VISIBLE
        // The pivot sits at the top-left so that scaling grows from the same corner the X and Y
        // animations move.
        expandedImageView.pivotX = 0f
        expandedImageView.pivotY = 0f

        currentAnimator = AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(expandedImageView, View.X, startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.Y, startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(expandedImageView, View.SCALE_Y, startScale, 1f))
                .with(ObjectAnimator.ofFloat(expandedImageView, "alpha", *alphaValues.toFloatArray()))
            // The outer class is named here because inside apply a bare duration means the
            // AnimatorSet's own property.
            duration = this@ThumbnailZoomer.duration.toLong()
            interpolator = DecelerateInterpolator()
            addListener(object : android.animation.AnimatorListenerAdapter() {
                // Both end and cancel clear the reference, so a zoom that has finished or been
                // interrupted is never cancelled again later.
                override fun onAnimationEnd(animation: Animator) {
                    currentAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    currentAnimator = null
                }
            })
            start()
        }
        // Set once the animation has started, so a tap even during the zoom-in starts the way back
        // with these same start bounds and scale.
        expandedImageView.setOnClickListener(
            ActionClickListener(this, expandedImageView, startBounds, startScale, thumbView)
        )
    }
}
