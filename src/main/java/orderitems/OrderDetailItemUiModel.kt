package orderitems

/**
 * One line of an order's details: the photos printed, the product description, how many, and the
 * unit total in [currency] (an ISO code, e.g. "USD").
 */
data class OrderDetailItemUiModel(
    val imageUrls: List<String>,
    val productDescription: String,
    val quantity: Int,
    val currency: String?,
    val unitTotal: Double
)
