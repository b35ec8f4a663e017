package orderdetails

/** Callback of the order details list rows. */
interface OrderDetailsListener {
    /** A row was tapped (the row's click listener holds only the view holder, not the item). */
    fun onProceed()
}
