/*
 * Holds one size option's display data and mutable selection flag.
 */
package showcase

data class ProductSizeUiModel(
    val productId: String,
    val shortName: String,
    var isSelected: Boolean,
)
