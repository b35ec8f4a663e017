package domain.model

/**
 * The estimatedPickupTime may be null; address and coordinates are always required.
 */
data class StoreDomainModel(
    val id: String,
    val status: String,
    val estimatedPickupTime: Long?,
    val address: StoreAddressDomainModel,
    val coordinates: StoreCoordinatesDomainModel,
    val capabilities: ResultMapperKt,
    val brand: String,
    val name: String
)
