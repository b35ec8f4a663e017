package domain.model

/**
 * Quantity is kept as a String, not parsed to a number here.
 */
data class CouponOrderItemDomainModel(
    val productId: String,
    val quantity: String,
    val assets: List<CouponOrderItemAssetsDomainModel>,
)
