/*
 * Combines a store's ID, status, address, coordinates, capabilities, brand and name;
 * estimatedPickupTime may be null.
 */
package domain.model

data class Store(
    val id: String,
    val status: String,
    val estimatedPickupTime: Long?,
    val address: StoreAddressDomainModel,
    val coordinates: StoreCoordinates,
    val capabilities: StoreCapabilities,
    val brand: String,
    val name: String
)
