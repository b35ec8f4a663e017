/*
 * Named place pairing a name string with its coordinate pair.
 */
package domain.model

data class LocationDomainModel(@JvmField val name: String, @JvmField val coordinates: LocationCoordinatesDomainModel)
