package domain.model

/**
 * The user's past orders as the backend lists them.
 */
data class OrderHistory(
    val items: List<OrderHistoryItem>,
) {
    /** The same list under the name the order-history screen reads. */
    val orders: List<OrderHistoryItem> get() = items
}
