package domain.model

/**
 * Every address field is non-null, so mapping needs a value for each.
 */
data class OrderDetailsStoreAddress(
    val countryCode: String,
    val stateCode: String,
    val zipCode: String,
    val city: String,
    val streetAddress: String
)
