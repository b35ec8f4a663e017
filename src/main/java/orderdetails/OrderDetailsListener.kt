package orderdetails

/**
 * Receives taps on the item rows of the order details list.
 */
interface OrderDetailsListener {
    fun onItemClicked()
}
