/*
 * Confirms a reorder: a click on the dialog runs a new ReorderConfirmationAction for this fragment
 * and order id, whichever button index arrives.
 */
package app.orderhistory

import android.content.DialogInterface

/**
 * Positive button of the reorder dialog: tracks the confirmation and reorders the order's items.
 */
class ReorderDialogListener(
    private val fragment: OrderHistoryFragment,
    private val orderId: String,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        ReorderConfirmationAction(fragment, orderId).invoke()
    }
}
