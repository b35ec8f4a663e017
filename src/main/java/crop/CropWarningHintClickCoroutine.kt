/*
 * Sends a crop event tagged CROP_WARNING with the selected product, photo size and crop; the crop
 * quality listener launches it when the low-ppi warning is tapped.
 */
package crop

import tracking.WarningKind
import com.quarera.photoprint.ui.crop.UCropActivity

class CropWarningHintClickCoroutine(
    private val activity: UCropActivity
) {
    suspend fun execute() {
        val productId = activity.app.productSelection().productId()
        val imageSize = activity.currentPhotoSize()
        val cropSize = activity.currentCrop()
        activity.tracker.sendCropEvent(
            productId = productId,
            imageSize = imageSize,
            crop = cropSize,
            warningKind = WarningKind.CROP_WARNING
        )
    }
}
