/*
 * Holds a price and a currency, either of which may be null; currency is a Java field.
 */
package domain.model

data class OrderDetailsPrice(
    @JvmField
    val currency: String?,
    val price: Double?
)
