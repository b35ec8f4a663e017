/*
 * Wraps a single order id; data class equality compares only that id.
 */
package cart

data class OrderLatestEntity(
    @JvmField val orderId: String,
) {
    override fun toString(): String {
        return "OrderLatestEntity(orderId=$orderId)"
    }
}
