package app.orderhistory

class HasItemsCheck(
    private val fragment: OrderHistoryFragment,
) : () -> Boolean {
    // A missing count counts as having items
    override fun invoke(): Boolean {
        // Null gives true; 0 gives false; any other count gives true.
        return fragment.app.getState().itemCount.value?.let { it != 0 } ?: true
    }
}
