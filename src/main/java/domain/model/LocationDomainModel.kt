package domain.model

/**
 * Pairs a display name with its coordinates; both are required.
 */
data class LocationDomainModel(val name: String, @JvmField val coordinates: LocationCoordinatesDomainModel)
