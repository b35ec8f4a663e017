package domain.model

/**
 * Capabilities may be null while address and coordinates are always present.
 */
data class OrderDetailsStore(
    val id: String,
    val phoneNumber: String,
    val status: String,
    val brand: String,
    val name: String,
    val address: OrderDetailsStoreAddress,
    val coordinates: OrderDetailsStoreCoordinates,
    val capabilities: OrderDetailsStoreCapabilities?
)
