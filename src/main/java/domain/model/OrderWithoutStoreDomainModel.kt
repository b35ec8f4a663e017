/*
 * Order id with its user and item list, holding no store field.
 */
package domain.model

data class OrderWithoutStoreDomainModel(
    val id: String,
    val user: OrderWithoutStoreUserDomainModel,
    val items: List<OrderWithoutStoreItemDomainModel>
)
