package domain.model

/**
 * creationDate is a Long; images holds plain strings, not asset models.
 */
data class OrderHistoryItem(
    val id: String,
    val quantity: Int,
    val creationDate: Long,
    val status: String,
    val price: OrderHistoryPrice,
    val images: List<String>
)
