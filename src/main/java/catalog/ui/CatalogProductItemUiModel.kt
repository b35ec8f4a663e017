/*
 * Display data for one product; only isSelected is a var and can change in place.
 */
package catalog.ui

data class CatalogProductItemUiModel(
    val productId: String,
    val shortName: String,
    val price: Double,
    val currency: String,
    var isSelected: Boolean
)
