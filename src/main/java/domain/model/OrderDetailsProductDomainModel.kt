/*
 * Links a product ID to its OrderDetailsLabelDomainModel labels.
 */
package domain.model

data class OrderDetailsProduct(
    val id: String,
    val labels: OrderDetailsLabelDomainModel
)
