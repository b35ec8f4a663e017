/*
 * Pairs an order id with its status string, both Java fields.
 */
package domain.model

data class OrderStatusDomainModel(
    @JvmField
    val id: String,
    @JvmField
    val status: String
)
