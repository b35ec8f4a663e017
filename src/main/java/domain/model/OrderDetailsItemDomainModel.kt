package domain.model

/**
 * One ordered line of an order: unit price, quantity, the product and its assets.
 */
data class OrderDetailsItemDomainModel(
    val productId: String,
    val unitPrice: Double,
    val quantity: Int,
    val product: OrderDetailsProduct,
    val assets: List<OrderDetailsAssetDomainModel>,
)
