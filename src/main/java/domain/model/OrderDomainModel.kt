package domain.model

/**
 * The coupon is optional here and storeId is required, unlike CouponOrderDomainModel.
 */
data class OrderDomainModel(
    val id: String,
    val storeId: String,
    val user: OrderUserDomainModel,
    val items: List<OrderItemDomainModel>,
    val extraCopies: Int?,
    val coupon: String?,
)
