package domain.model

/**
 * Both fields are nullable, so callers must handle a price with no currency or amount.
 */
data class OrderDetailsPriceDomainModel(
    val currency: String?,
    val price: Double?
)
