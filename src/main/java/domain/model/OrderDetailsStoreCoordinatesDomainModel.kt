/*
 * Holds latitude and longitude as Double values, exposed to Java as plain fields.
 */
package domain.model

data class OrderDetailsStoreCoordinates(
    @JvmField
    val latitude: Double,
    @JvmField
    val longitude: Double
)
