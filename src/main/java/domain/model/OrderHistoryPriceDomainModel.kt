/*
 * Pairs a currency with a Float total, both exposed as @JvmField fields.
 */
package domain.model

data class OrderHistoryPrice(
    @JvmField
    val currency: String,
    @JvmField
    val total: Float,
)
