package catalog.ui

/**
 * fromPrice is a raw Double, kept apart from its currency code.
 */
data class CatalogListItemUiModel(
    val id: String,
    val name: String,
    val previewUrl: String,
    val fromPrice: Double,
    val currency: String
)
