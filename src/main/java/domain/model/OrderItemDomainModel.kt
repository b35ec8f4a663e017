package domain.model

/**
 * Quantity is a String, matching CouponOrderItemDomainModel rather than a numeric count.
 */
data class OrderItemDomainModel(
    val productId: String,
    val quantity: String,
    val assets: List<OrderItemAssetsDomainModel>,
)
