package ordermodel

/**
 * One line of an order on the order details screen: the image URLs of its prints, the product
 * name, the unit price, the quantity and the currency code (null when the order has no price).
 */
data class OrderItemUi(
    val imageUrls: List<String>,
    val productDescription: String,
    val unitTotal: Double,
    val quantity: Int,
    val currency: String?,
)
