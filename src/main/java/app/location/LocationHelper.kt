package app.location

import android.content.Context
import android.location.Geocoder
import java.io.IOException
import java.util.Locale

/** Geocodes addresses with the platform geocoder (blocking: call it off the main thread). */
class LocationHelper(private val context: Context) {

    /** The coordinates of the first match for [address], or null when none is found. */
    fun getLocationFromAddress(address: String): GeoCoordinates? {
        val matches = try {
            @Suppress("DEPRECATION")
            Geocoder(context, Locale.getDefault()).getFromLocationName(address, 1)
        } catch (e: IOException) {
            timber.log.Timber.e(e, "getLocationFromAddress: $address")
            null
        }
        return matches?.firstOrNull()?.let { GeoCoordinates(it.latitude, it.longitude) }
    }
}
