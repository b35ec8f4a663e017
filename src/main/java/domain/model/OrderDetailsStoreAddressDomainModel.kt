/*
 * Holds an address as five non-null strings, each exposed to Java as a plain field rather than a
 * getter.
 */
package domain.model

data class OrderDetailsStoreAddress(
    @JvmField
    val countryCode: String,
    @JvmField
    val stateCode: String,
    @JvmField
    val zipCode: String,
    @JvmField
    val city: String,
    @JvmField
    val streetAddress: String
)
