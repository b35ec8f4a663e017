/*
 * Handles a click by asking the crop activity's controller to reset the crop. Neither the clicked
 * view nor the mode given at construction changes what happens.
 */
package crop

import android.view.View
import com.quarera.photoprint.ui.crop.UCropActivity

/**
 * The crop screen's reset control: puts the frame back on the crop the item had when the screen
 * opened. [mode] is the caller's case number (1 from the crop warning, 3 from the reset hint).
 */
class CropResetClickListener(private val activity: UCropActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.cropController.resetCrop()
    }
}
