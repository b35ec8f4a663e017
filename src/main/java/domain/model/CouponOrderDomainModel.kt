package domain.model

/**
 * Unlike Order, storeId may be null and the coupon is required.
 */
data class CouponOrder(
    val id: String,
    val storeId: String? = null,
    val user: CouponOrderUser,
    val items: List<CouponOrderItem>,
    val extraCopies: Int?,
    val coupon: String,
)
