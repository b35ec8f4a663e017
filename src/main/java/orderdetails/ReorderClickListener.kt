/*
 * On click, builds the reorder title from the order's print count and a fixed message, and
 * launches a confirm coroutine on the UI with that text. It then shows an alert whose positive
 * button runs ReorderAction for the order id and whose negative button dismisses.
 */
package orderdetails

import android.view.View
import app.cart5.DismissDialogListener
import app.dialogs.AlertDialogBuilder
import app.image.launchOnUi
import com.quarera.photoprint.walmart.R
import ordermodel.OrderUi

/**
 * Reorder button of the order details screen: asks whether the order's prints should be put into
 * the cart again; the positive button reorders them. [kind] is kept for the callers that pass one;
 * every value shows the same dialog.
 */
class ReorderClickListener(
    private val fragment: OrderDetailsFragment,
    private val order: OrderUi,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val resources = fragment.resources
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so 1 and 3 can get different wordings, each showing its number.
        val title = resources.getQuantityString(R.plurals.reorder_dialog_title, order.itemCount, order.itemCount)
        val message = resources.getString(R.string.reorder_dialog_message)
        fragment.launchOnUi {
            ReorderConfirmCoroutine(fragment, title, message).run()
        }
        AlertDialogBuilder(fragment.requireActivity())
            .title(title)
            .message(message)
            .positive(resources.getString(R.string.reorder_dialog_positive_button, order.itemCount)) { _, _ ->
                ReorderAction(fragment, order.orderId).invoke()
            }
            .negative(resources.getString(R.string.cart_item_remove_item_dialog_negative_button),
                DismissDialogListener.DISMISS_HISTORY).show()
    }
}
