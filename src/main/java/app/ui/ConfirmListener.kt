/*
 * Builds the page address from a fixed prefix plus the activity's package name. It passes that
 * address to the navigation manager held by the application object, which must be a PhotoPrintApp
 * or the cast throws, and then dismisses the dialog.
 */
package app.ui

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.quarera.photoprint.PhotoPrintApp

/**
 * Dialog button of the update dialog ([kind] 0): opens the app's store page so that the user can
 * update, and closes the dialog.
 */
class ConfirmListener(private val activity: FragmentActivity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val app = activity.applicationContext as PhotoPrintApp
        app.navigationManager.openUpdate(activity, STORE_PAGE + activity.packageName)
        dialog.dismiss()
    }

    private companion object {
        const val STORE_PAGE = "https://play.google.com/store/apps/details?id="
    }
}
