/*
 * Turns a fused location result into a readable address plus coordinates and hands the pair to
 * `manager.locationResolver`. The work runs in a coroutine on `manager.ioDispatcher`. It takes the
 * first location and reverse-geocodes it with `Geocoder`, asking for at most one address. Lookup
 * failures and empty addresses are recorded to Crashlytics. It then switches to
 * `manager.uiDispatcher` to post either the address/coordinate pair or an error. The callback
 * removes itself from `manager.fusedClient` as soon as the coroutine is launched, so it serves a
 * single delivery.
 */
package app.location

import android.location.Address
import android.location.Geocoder
import android.location.Location
import app.util.MiscUtils.postError as postThrowable
import app.util.MiscUtils.postValueData as postValue
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Receives location result once available
 *
 * @param manager A manager for location services info, fetch, and updates.
 */
class LocationResultCallback(
        private val manager: LocationFetcher
) : LocationCallback() {

    override fun onLocationResult(locationResult: LocationResult) {

        manager.coroutineScope.launch(manager.ioDispatcher) {

            timber.log.Timber.d("locationtest: onLocationResult")

            // Take the first reported location
            val location: Location? = locationResult.locations[0]

            if (location != null) {

                val provider = location.provider
                val timestamp = location.time

                // Used only for the debug log; formats the fix's epoch-millisecond time in the
                // default locale and time zone.
                val df = SimpleDateFormat("dd MMMM yyyy, HH:mm")
                val callBackStr = df.format(Date(timestamp))

                val lat = location.latitude
                val lng = location.longitude
                timber.log.Timber.d("locationtest: Location callback->[$provider] [" + callBackStr + "] lat: " + lat + ", long: " + lng)

                val geoCoordinates = GeoCoordinates(
                    location.latitude,
                    location.longitude,
                )

                val geocoder = Geocoder(manager.context, Locale.getDefault())
                // When `getFromLocation` throws `IOException`, `addresses` becomes null, so the
                // else branch below records a second Crashlytics exception for the same lookup.
                val addresses: List<Address>? = try {
                    // The last argument caps the result at one address, so only `addresses[0]` is
                    // ever read.
                    geocoder.getFromLocation(geoCoordinates.latitude, geoCoordinates.longitude, 1)
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(
                        Throwable("getLocationFromAddress: location not found: lat: ${geoCoordinates.latitude}, lon: ${geoCoordinates.longitude} ,msg: $e")
                    )
                    e.printStackTrace()
                    null
                }

                val addressLine: String?
                if (!addresses.isNullOrEmpty()) {
                    addressLine = addresses[0].getAddressLine(0)
                    val locality = addresses[0].locality
                    val subLocality = addresses[0].subLocality
                    timber.log.Timber.d("Location info: $locality - $subLocality - $addressLine")
                } else {
                    FirebaseCrashlytics.getInstance().recordException(
                        Throwable("getLocationFromAddress: location not found: lat: ${geoCoordinates.latitude}, lon: ${geoCoordinates.longitude}")
                    )
                    timber.log.Timber.e("Location not found")
                    addressLine = null
                }

                // A missing address is sent as an empty string rather than as an error, so
                // consumers still receive the coordinates.
                val localeAddress = addressLine ?: ""
                if (localeAddress.isEmpty()) {
                    FirebaseCrashlytics.getInstance().recordException(
                        Throwable("onLocationResult: location address empty:latLatitude(value=${geoCoordinates.latitude}),lon:Longitude(value=${geoCoordinates.longitude})")
                    )
                }

                withContext(manager.uiDispatcher) { manager.locationResolver.postValue(localeAddress to geoCoordinates) }

            } else {
                // Only a null location reaches the resolver as an error; geocoding failures never
                // do.
                withContext(manager.uiDispatcher) { manager.locationResolver.postThrowable(Throwable("no locations found")) }
            }
        }

        // `launch` returns at once, so this deregistration runs before the geocoding coroutine
        // finishes.
        manager.fusedClient.removeLocationUpdates(this)
    }
    
}
