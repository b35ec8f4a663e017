package domain.model

/**
 * Total is a Float, unlike the Double in the coupon error price.
 */
data class OrderHistoryPrice(
    val currency: String,
    val total: Float,
)
