package domain.model

/**
 * The estimatedPickupTime is null when no estimate exists; unavailableProducts may be empty.
 */
data class AvailableStore(
    @JvmField
    val storeId: String,
    @JvmField
    val street: String,
    @JvmField
    val city: String,
    @JvmField
    val stateCode: String,
    @JvmField
    val zipCode: String,
    @JvmField
    val isAvailable: Boolean,
    @JvmField
    val unavailableProducts: List<String>,
    @JvmField
    val estimatedPickupTime: Long?,
    @JvmField
    val brand: String,
    @JvmField
    val name: String
)
