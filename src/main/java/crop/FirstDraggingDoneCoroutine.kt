/*
 * Sends a transform tracking event with the selected product, current photo size and current crop,
 * passing the crop as cropRect rather than crop.
 */
package crop

import com.quarera.photoprint.ui.crop.UCropActivity

class FirstDraggingDoneCoroutine(
    private val activity: UCropActivity
){
    suspend fun execute() {
        val productId = activity.app.productSelection().productId()
        val imageSize = activity.currentPhotoSize()
        val cropSize = activity.currentCrop()
        activity.tracker.sendTransformEvent(
            productId = productId,
            imageSize = imageSize,
            cropRect = cropSize
        )
    }
}
