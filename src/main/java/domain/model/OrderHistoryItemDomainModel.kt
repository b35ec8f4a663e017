package domain.model

/**
 * creationDate is a Long; images holds plain strings, not asset models.
 */
data class OrderHistoryItemDomainModel(
    val id: String,
    val quantity: Int,
    val creationDate: Long,
    val status: String,
    val price: OrderHistoryPriceDomainModel,
    val images: List<String>
)
