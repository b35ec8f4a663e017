/*
 * Wraps a MaterialAlertDialogBuilder so that each setter returns this wrapper through apply and
 * calls can chain; a setter called twice keeps its last value, and nothing appears until show.
 */
package app.dialogs

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Builds a Material alert dialog in one chain: title, message, buttons, then [show]. */
class AlertDialogBuilder(activity: Activity) {

    private val builder = MaterialAlertDialogBuilder(activity)

    fun title(title: CharSequence) = apply { builder.setTitle(title) }

    fun message(message: CharSequence) = apply { builder.setMessage(message) }

    /**
     * A null listener still adds the button, and tapping it only dismisses the dialog.
     */
    fun positive(text: CharSequence, listener: DialogInterface.OnClickListener?) =
        apply { builder.setPositiveButton(text, listener) }

    fun negative(text: CharSequence, listener: DialogInterface.OnClickListener?) =
        apply { builder.setNegativeButton(text, listener) }

    /**
     * Each call builds and shows a new AlertDialog from the same settings.
     */
    fun show(): AlertDialog = builder.show()
}
