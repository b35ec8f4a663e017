package orders

/**
 * What the order details screen hands to the map link of the pickup store: where the store is.
 */
class OrderDetailsUiModel(@JvmField val location: OrderLocation)
