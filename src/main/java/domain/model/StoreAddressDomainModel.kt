package domain.model

/**
 * Holds a store's postal address as country, state, zip, city and street strings.
 */
data class StoreAddressDomainModel(
    val countryCode: String,
    val stateCode: String,
    val zipCode: String,
    val city: String,
    val streetAddress: String,
)
