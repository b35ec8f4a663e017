package catalog.ui

/**
 * price (the lowest of the item's products) is a raw Double, kept apart from its currency code.
 */
data class CatalogListItemUiModel(
    val itemId: String,
    val productName: String,
    val imageUrl: String,
    val price: Double,
    val currency: String
)
