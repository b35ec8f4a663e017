/*
 * Resets both views when a zoom-out ends or is cancelled, so an interrupted animation never leaves
 * the thumbnail faded or the large image showing.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

/**
 * End of a zoom-out: the thumbnail shows again, the expanded image hides.
 */
class ZoomEndListener(
    private val thumbView: View,
    private val imageView: ImageView,
    private val zoomer: ThumbnailZoomer
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        finish()
    }

    override fun onAnimationCancel(animation: Animator) {
        finish()
    }

    /**
     * Clearing the zoomer's animator means the next zoom has no finished animator to cancel.
     */
    private fun finish() {
        thumbView.alpha = 1f
        imageView.visibility = View.GONE
        zoomer.currentAnimator = null
    }
}
