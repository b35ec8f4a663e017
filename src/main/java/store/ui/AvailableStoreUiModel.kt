package store.ui

/**
 * A pickup store as the store list shows it: its address, whether it can print the whole cart (and
 * which products it cannot), the estimated pickup time and the distance in miles from the searched
 * location (0.0 until computed).
 */
data class AvailableStoreUiModel(
    val storeId: String,
    val street: String,
    val city: String,
    val zipCode: String,
    val stateCode: String,
    val isAvailable: Boolean,
    val unavailableProducts: List<String>,
    val estimatedPickupTime: Long?,
    val distance: Double,
    val brand: String,
    val name: String,
)
