package domain.model

/**
 * Here the id is an Int, unlike the String ids used elsewhere.
 */
data class CatalogShortSellerDomainModel(
    val id: Int,
    val icon: String,
    val text: String
)
