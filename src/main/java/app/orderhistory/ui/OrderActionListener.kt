package app.orderhistory.ui

import orders.OrderUiModel

/**
 * Receives reorder, row-click and tracking callbacks raised by order history rows.
 */
interface OrderActionListener {
    fun onReorder(order: OrderUiModel)
    fun onOrderClick(order: OrderUiModel)
    fun onTrackEvent(eventCategory: String, eventName: String, value: Int)
}
