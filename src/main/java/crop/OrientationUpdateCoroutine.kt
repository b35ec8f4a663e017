/*
 * Refreshes the orientation toggle icon and sends a session tracking event with the product and
 * the current orientation. Because it sets a view's drawable, it must be called on the main
 * thread.
 */
package crop

import tracking.Orientation
import app.util.setImageDrawableCompat
import com.quarera.photoprint.ui.crop.UCropActivity
import com.quarera.photoprint.walmart.R
import databinding.CropBinding

class OrientationUpdateCoroutine(
    private val binding: CropBinding,
    private val activity: UCropActivity
) {
    suspend fun execute() {
        // The icon shows the orientation a tap would switch to: landscape while in portrait,
        // portrait while in landscape.
        binding.orientationImageView.setImageDrawableCompat(
            if (activity.isPortrait()) {
                R.drawable.ic_orientation_to_landscape_24dp
            } else {
                R.drawable.ic_orientation_to_portrait_24dp
            }
        )

        val productId = activity.app.productSelection().productId()
        val orientation =
            if (activity.isPortrait()) Orientation.PORTRAIT else Orientation.LANDSCAPE
        activity.tracker.sendSessionEvent(productId, orientation)
    }
}
