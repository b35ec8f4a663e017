package domain.model

/**
 * The productIds and shortSellers lists may be empty; no field is nullable.
 */
data class CatalogItemDomainModel(
    val description: String,
    val id: String,
    val images: CatalogImagesDomainModel,
    val name: String,
    val productIds: List<String>,
    val shortSellers: List<CatalogShortSellerDomainModel>
)
