package app.ui.holder

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

/**
 * Holds a dialog together with its content view, button and message view.
 */
class DialogViewHolder(
    val context: Context,
    val leftOffset: Int,
    val topOffset: Int,
    val rightOffset: Int,
    val bottomOffset: Int
) {

    /**
     * These stay null until the dialog is built; the offsets are given at construction.
     */
    var dialog: Dialog? = null
    var contentView: View? = null
    var button: Button? = null
    var messageView: TextView? = null

}
