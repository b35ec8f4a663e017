/*
 * Data for a short-seller row; the delegate picks the icon from id, not from icon.
 */
package catalog.ui

data class CatalogShortSellerUiModel(
    val id: Int,
    val icon: String,
    val text: String
)
