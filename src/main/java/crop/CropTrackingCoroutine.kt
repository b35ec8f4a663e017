/*
 * Gathers the selected product, the current photo size and the current crop from the activity, and
 * sends them as a zoom level tracking event.
 */
package crop

import com.quarera.photoprint.ui.crop.UCropActivity

class CropTrackingCoroutine(
    private val activity: UCropActivity
) {
    suspend fun execute() {
        val productId = activity.app.productSelection().productId()
        val imageSize = activity.currentPhotoSize()
        val cropSize = activity.currentCrop()
        activity.tracker.sendZoomLevelEvent(
            productId = productId,
            imageSize = imageSize,
            crop = cropSize
        )
    }
}
