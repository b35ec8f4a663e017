package domain.model

/**
 * A separate coordinates type for order details, with the same two fields.
 */
data class OrderDetailsStoreCoordinates(
    val latitude: Double,
    val longitude: Double
)
