package domain.model

/**
 * Price is a var and nullable, so it may be set after construction.
 */
data class OrderDetailsDomainModel(
    val id: String,
    val dateCreation: Long,
    val status: String,
    val estimatedPickupTime: Long?,
    val statuses: List<OrderDetailsStatus>,
    var price: OrderDetailsPrice?,
    val store: OrderDetailsStore,
    val user: OrderDetailsUser,
    val items: List<OrderDetailsItemDomainModel>
)
