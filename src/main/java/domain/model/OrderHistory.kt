package domain.model

/**
 * The device's past orders, in the order the backend lists them (newest first).
 */
data class OrderHistory(@JvmField val orders: List<OrderHistoryItem>)
