/*
 * Latitude and longitude doubles, exposed to Java as plain public fields.
 */
package domain.model

data class LocationCoordinatesDomainModel(@JvmField val latitude: Double, @JvmField val longitude: Double)
