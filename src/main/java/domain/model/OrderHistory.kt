package domain.model

/**
 * The device's past orders, in the order the backend lists them (newest first).
 */
data class OrderHistory(val orders: List<OrderHistoryItem>)
