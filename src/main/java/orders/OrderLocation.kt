package orders

/**
 * A place on the map: coordinates and the address used as the map query.
 */
class OrderLocation(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val address: String,
)
