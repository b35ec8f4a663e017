/*
 * Describes one store's address, brand, name and availability, plus the products it lacks;
 * estimatedPickupTime may be null.
 */
package domain.model

data class AvailableStore(
    val storeId: String,
    val street: String,
    val city: String,
    val stateCode: String,
    val zipCode: String,
    val isAvailable: Boolean,
    val unavailableProducts: List<String>,
    val estimatedPickupTime: Long?,
    val brand: String,
    val name: String
)
