/*
 * Holds one ordered product line: its id, unit price, quantity, product details and attached
 * assets.
 */
package domain.model

data class OrderDetailsItemDomainModel(
    val productId: String,
    @JvmField
    val unitPrice: Double,
    @JvmField
    val quantity: Int,
    @JvmField
    val product: OrderDetailsProduct,
    @JvmField
    val assets: List<OrderDetailsAssetDomainModel>,
)
