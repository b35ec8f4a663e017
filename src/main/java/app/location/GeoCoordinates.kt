package app.location

/**
 * Plain latitude/longitude pair; equality and hashing compare both values.
 */
data class GeoCoordinates(
        val latitude: Double,
        val longitude: Double
) {
    // Each coordinate is printed wrapped as a Latitude/Longitude value
    override fun toString(): String =
        "Location(latitude=Latitude(value=$latitude), longitude=Longitude(value=$longitude))"
}
