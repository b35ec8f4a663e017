/*
 * A stateless button handler, so the shared INSTANCE can serve any dialog; which button was
 * pressed is ignored.
 */
package app.ui

import android.content.DialogInterface

/** Dialog button that only closes the dialog. */
class CancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val INSTANCE = CancelListener()
    }
}
