/*
 * Order item: product id, quantity kept as a String, and its assets.
 */
package domain.model

data class OrderWithoutStoreItemDomainModel(
    val productId: String,
    val quantity: String,
    val assets: List<OrderWithoutStoreItemAssetsDomainModel>,
)
