package app.ui.holder

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

/**
 * Holds a dialog together with its content view, button and message view.
 */
class DialogViewHolder(
    val context: Context,
    val layoutRes: Int,
    val buttonId: Int,
    val messageId: Int,
    val themeRes: Int
) {

    /**
     * These stay null until the dialog is built; the layout, ids and theme are given at construction.
     */
    @JvmField
    var dialog: Dialog? = null
    var contentView: View? = null
    var button: Button? = null
    var messageView: TextView? = null


    /**
     * Shows the dialog with [message]; the button cancels it, and [onCancel] runs when it is
     * cancelled (by the button, or by back and outside taps when [cancelable]).
     */
    fun show(message: String, cancelable: Boolean, onCancel: () -> Unit) {
        val view = contentView ?: LayoutInflater.from(context).inflate(layoutRes, null, false).also {
            contentView = it
            button = it.findViewById(buttonId)
            messageView = it.findViewById(messageId)
        }
        val shown = dialog ?: Dialog(context, themeRes).also {
            it.setContentView(view)
            dialog = it
        }
        messageView?.text = message
        shown.setCancelable(cancelable)
        shown.setOnCancelListener { onCancel() }
        button?.setOnClickListener { shown.cancel() }
        shown.show()
    }
}
