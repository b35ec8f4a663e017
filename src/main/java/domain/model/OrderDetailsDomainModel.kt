/*
 * Full order snapshot bundling status history, price, store, user and items.
 */
package domain.model

/**
 * Only price is a var, so it alone can be reassigned after construction.
 */
data class OrderDetailsDomainModel(
    @JvmField
    val id: String,
    @JvmField
    val dateCreation: Long,
    @JvmField
    val status: String,
    @JvmField
    val estimatedPickupTime: Long?,
    val statuses: List<OrderDetailsStatus>,
    @JvmField
    var price: OrderDetailsPrice?,
    @JvmField
    val store: OrderDetailsStore,
    val user: OrderDetailsUser,
    @JvmField
    val items: List<OrderDetailsItemDomainModel>
)
