package domain.model

/**
 * Status stays a raw string; no set of allowed values is enforced.
 */
data class OrderStatusDomainModel(
    val id: String,
    val status: String
)
