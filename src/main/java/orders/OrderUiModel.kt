package orders

/**
 * One row of the order history: the order's id, creation time (epoch milliseconds), status,
 * number of prints, total price and its currency code, the image URLs of the order, and whether
 * the "picked up" button may be offered for an order ready for pickup.
 */
data class OrderUiModel(
    val id: String,
    val createdAt: Long,
    val status: String,
    val itemCount: Int,
    val price: Float,
    val currency: String,
    val imageUrls: List<String>,
    val pickedUpEnabled: Boolean,
) {
    /** The creation time, which the history is sorted by. */
    val date: Long
        get() = createdAt
}
