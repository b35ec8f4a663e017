/*
 * Holds store details for an order; @JvmField makes status through coordinates plain Java fields,
 * and only capabilities may be null.
 */
package domain.model

data class OrderDetailsStore(
    val id: String,
    val phoneNumber: String,
    @JvmField
    val status: String,
    @JvmField
    val brand: String,
    @JvmField
    val name: String,
    @JvmField
    val address: OrderDetailsStoreAddress,
    @JvmField
    val coordinates: OrderDetailsStoreCoordinates,
    val capabilities: OrderDetailsStoreCapabilities?
)
