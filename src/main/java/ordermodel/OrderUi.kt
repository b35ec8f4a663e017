package ordermodel

import domain.model.OrderDetailsUser
import orderitems.OrderDetailItemUiModel

/**
 * One order as the order details screen shows it: [itemCount] is the number of prints (the sum of
 * the item quantities) and [price] the sum of quantity times unit price over the items; [currency]
 * is null when the order came without a price. [user] is the customer, when known.
 */
data class OrderUi @JvmOverloads constructor(
    val orderId: String,
    val dateCreation: Long,
    val status: String,
    val itemCount: Int,
    val price: Double,
    val currency: String?,
    val estimatedPickupTime: Long?,
    val store: OrderStoreUi,
    val items: List<OrderDetailItemUiModel>,
    val user: OrderDetailsUser? = null,
)
