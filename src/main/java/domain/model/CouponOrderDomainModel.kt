package domain.model

/**
 * Unlike OrderDomainModel, storeId may be null and the coupon is required.
 */
data class CouponOrderDomainModel(
    val id: String,
    val storeId: String? = null,
    val user: CouponOrderUserDomainModel,
    val items: List<CouponOrderItemDomainModel>,
    val extraCopies: Int?,
    val coupon: String,
)
