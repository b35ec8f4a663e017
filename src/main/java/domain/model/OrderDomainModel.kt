package domain.model

/**
 * The coupon is optional here and storeId is required, unlike CouponOrder.
 */
data class Order(
    val id: String,
    val storeId: String,
    val user: OrderUserDomainModel,
    val items: List<OrderItem>,
    val extraCopies: Int?,
    val coupon: String?,
)
