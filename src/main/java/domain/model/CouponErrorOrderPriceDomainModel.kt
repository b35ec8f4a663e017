package domain.model

/**
 * Total is a Double here, unlike the Float total in order history prices.
 */
data class CouponErrorOrderPriceDomainModel(
    val currency: String,
    val total: Double
)
