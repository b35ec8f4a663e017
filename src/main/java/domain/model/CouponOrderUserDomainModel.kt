/*
 * Groups contact fields that are all optional and default to null.
 */
package domain.model

data class CouponOrderUser(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
)
