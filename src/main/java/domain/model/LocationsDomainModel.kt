package domain.model

/**
 * The places a location search found, each with its coordinates.
 */
data class LocationsDomainModel(@JvmField val locations: List<LocationDomainModel>)

/** The location repository's name for the same list. */
typealias LocationList = LocationsDomainModel
