/*
 * User contact fields for a store-less order, all non-null strings.
 */
package domain.model

data class OrderWithoutStoreUserDomainModel(
    val email: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
)
