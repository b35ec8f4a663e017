/*
 * Contact details of an order's user: email, names and phone number.
 */
package domain.model

data class OrderUserDomainModel(
    val email: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String
)
