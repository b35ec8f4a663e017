package domain.model

/**
 * Quantity is a String, matching CouponOrderItem rather than a numeric count.
 */
data class OrderItem(
    val productId: String,
    val quantity: String,
    val assets: List<OrderItemAssets>,
)
