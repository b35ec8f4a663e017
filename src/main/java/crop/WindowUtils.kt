/*
 * Shows the crop screen's two info dialogs. Both go through showInfo, which builds a Material
 * alert dialog with the given title and message and an OK button that only dismisses it.
 */
package crop

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quarera.photoprint.PhotoPrintApp
import com.quarera.photoprint.walmart.R

/** The crop screen's explanation dialogs, opened from its warning banners. */
object WindowUtils {

    /** Explains the low-resolution warning shown while the crop hint is suppressed. */
    fun openDialogSelectLocation(context: Context, app: PhotoPrintApp) {
        showInfo(context, R.string.shop_low_resolution, R.string.shop_crop_low_resolution_warning)
    }

    /**
     * Explains the crop warning (part of the photo is not printed at this resolution); [initial]
     * is true when the warning came with the crop's first quality report.
     */
    fun openDialogCropHint(context: Context, app: PhotoPrintApp, initial: Boolean = false) {
        showInfo(context, R.string.shop_crop, R.string.shop_crop_warning)
    }

    private fun showInfo(context: Context, titleId: Int, messageId: Int) {
        // The dialog is shown at once and not kept, so nothing here can dismiss it later. The
        // context must be able to host a window, such as an Activity.
        MaterialAlertDialogBuilder(context)
            .setTitle(titleId)
            .setMessage(messageId)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
