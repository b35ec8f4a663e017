package orderdetails

import orderitems.OrderDetailItemUiModel

/** Callback of the order details list rows. */
interface OrderDetailsListener {
    fun onItemClicked(item: OrderDetailItemUiModel)
}
