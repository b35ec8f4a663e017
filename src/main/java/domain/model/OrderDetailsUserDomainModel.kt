/*
 * Holds an order's user; email and phone are required, names nullable.
 */
package domain.model

data class OrderDetailsUser(
    val email: String,
    val firstname: String?,
    val lastname: String?,
    val phoneNumber: String
)
