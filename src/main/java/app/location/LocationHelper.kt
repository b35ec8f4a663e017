/*
 * Turns an address string into a latitude and longitude with the platform Geocoder, asking for one
 * match. From TIRAMISU on, the listener's answer is bridged into a CompletableFuture and waited
 * on; older levels use the blocking call. Any failure is logged and gives null.
 */
package app.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CompletableFuture

/** Geocodes addresses with the platform geocoder (blocking: call it off the main thread). */
class LocationHelper(private val context: Context) {

    /** The coordinates of the first match for [address], or null when none is found. */
    fun getLocationFromAddress(address: String): GeoCoordinates? {
        // A new Geocoder on each call picks up the device's current default locale.
        val geocoder = Geocoder(context, Locale.getDefault())
        val matches = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From Android 13 the geocoder answers through a listener.
                val found = CompletableFuture<List<Address>>()
                geocoder.getFromLocationName(address, 1, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) { found.complete(addresses) }
                    override fun onError(errorMessage: String?) { found.completeExceptionally(IOException(errorMessage)) }
                })
                // Blocks until the listener calls back; an onError arrives here as an
                // ExecutionException wrapping the IOException, which the catch below takes.
                found.get()
            } else {
                @Suppress("DEPRECATION")
                geocoder.getFromLocationName(address, 1)
            }
        } catch (e: Exception) {
            timber.log.Timber.e(e, "getLocationFromAddress: $address")
            null
        }
        // An empty list, or a null from the older call, also ends as null.
        return matches?.firstOrNull()?.let { GeoCoordinates(it.latitude, it.longitude) }
    }
}
