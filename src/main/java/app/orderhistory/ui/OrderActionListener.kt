/*
 * Callbacks that order history rows raise for picked-up taps, row taps and reorder taps.
 */
package app.orderhistory.ui

import orders.OrderUiModel

interface OrderActionListener {
    fun onPickedUpButtonClicked(orderUiModel: OrderUiModel)
    fun onItemClicked(orderUiModel: OrderUiModel)
    fun onReorderButtonClicked(orderId: String, orderStatus: String, itemCount: Int)
}
