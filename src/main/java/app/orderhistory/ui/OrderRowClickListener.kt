/*
 * Forwards a click on an order row to the holder's listener with the order bound when this
 * listener was made, so a rebound row needs a new listener to report its new order.
 */
package app.orderhistory.ui

import android.view.View
import orders.OrderUiModel

/**
 * Click on an order row of the history: the holder's listener opens the order. [viewType] is the
 * row's view type code; it does not change what the click does.
 */
class OrderRowClickListener(
    private val holder: OrderHistoryViewHolder,
    private val order: OrderUiModel,
    private val viewType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener.onItemClicked(order)
    }
}
