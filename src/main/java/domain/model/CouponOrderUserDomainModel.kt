package domain.model

/**
 * Every field defaults to null, so an empty user is constructible.
 */
data class CouponOrderUserDomainModel(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
)
