/*
 * Bundles a catalog entry's text, images, product IDs and short sellers; productIds is exposed to
 * Java as a plain field.
 */
package domain.model

data class CatalogItem(
    val description: String,
    val id: String,
    val images: CatalogImages,
    val name: String,
    @JvmField
    val productIds: List<String>,
    val shortSellers: List<CatalogShortSeller>
)
