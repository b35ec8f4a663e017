package ordermodel

/**
 * The pickup store of an order, with its address and map coordinates.
 */
data class OrderStoreUi(
    val id: String,
    val countryCode: String,
    val stateCode: String,
    val zipCode: String,
    val city: String,
    val streetAddress: String,
    val latitude: Double,
    val longitude: Double,
    val status: String,
    val brand: String,
    val name: String,
)
