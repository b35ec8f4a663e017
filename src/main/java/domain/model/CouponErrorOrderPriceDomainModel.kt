/*
 * Pairs a currency string with a Double total amount.
 */
package domain.model

data class CouponErrorOrderPrice(
    val currency: String,
    val total: Double
)
