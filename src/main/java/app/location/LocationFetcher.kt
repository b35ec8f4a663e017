package app.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import events.EventStream
import app.image.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import util.notifyStarted

//fetches the devices location from a location provider

class LocationFetcher(
    val context: Context,
    val coroutineScope: CoroutineScope, //job scope
    val uiDispatcher: CoroutineDispatcher = Dispatchers.Main, //ui dispatcher
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO //worker dispatcher

) {

    private val apiClient = LocationServices.getSettingsClient(context) //setup location service api
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager //system location service
    private val locationRequest = LocationRequest.Builder(kUpdateIntervalInMilliseconds).apply {

        // the request keeps the builder's default priority (balanced power accuracy)

    }.also {
        //interval for active location updates, 10 seconds
        it.setIntervalMillis(kUpdateIntervalInMilliseconds)

        //fastest interval for active location updates, 2 seconds
        it.setMinUpdateIntervalMillis(kFastestUpdateIntervalInMilliseconds)
        // Setting the fastest interval marks it explicit, so it stays at 2000 ms instead of the
        // 10000 / 6 ≈ 1666 ms default set just above.

    }.build()
    private val providers = listOf(
            LocationManager.GPS_PROVIDER, //gps
            LocationManager.NETWORK_PROVIDER, //mobile network
            LocationManager.PASSIVE_PROVIDER //passive
    )

    var fusedClient = LocationServices.getFusedLocationProviderClient(context) //location utils
    private var locationCallback: LocationCallback = LocationResultCallback(this) //receives location updates

    val resultFlow: EventStream<Result<Pair<String, GeoCoordinates>>> =
        EventStream()

    /** Where the location callback posts each (address, coordinates) result: [resultFlow]. */
    val locationResolver: EventStream<Result<Pair<String, GeoCoordinates>>> get() = resultFlow

    private val settingsRequest =
        LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()

    //fetches location from location provider
    fun fetchLocation(activity: Activity){

        timber.log.Timber.d("locationtest: fetchlocation:")

        // Subscribers are told the fetch has started before any provider check, so they see the
        // start even when the settings check later fails.
        notifyStarted(resultFlow)

        var availableProvider: String? = null

        val providerNames = mutableListOf<String>()
        providerNames.addAll(providers)
        // The fused provider constant only exists from Android 12 (API 31), so it is added to the
        // candidates only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            providerNames.add(LocationManager.FUSED_PROVIDER)

        //check if any of the available providers are enabled to fetch location from
        for (name in providerNames)
            // Providers are checked in list order, so GPS wins over network, then passive, then
            // fused; the first enabled one ends the search.
            if (locationManager.isProviderEnabled(name)) {
                availableProvider = name
                break
            }

        // Which provider is found only decides whether the settings check is skipped;
        // requestLocation always goes through the fused client.
        if (availableProvider != null)
            requestLocation()
        else { //if no provider is enabled, check the location settings


            val task = apiClient.checkLocationSettings(settingsRequest)


            //listener called on the activity's main thread when the settings check succeeds
            task.addOnSuccessListener(activity) { requestLocation() }

            //listener called on the activity's main thread when the settings check fails
            task.addOnFailureListener(activity, SettingsFailureListener(this, activity))

        }

    }

    //removes the location callback from the location client
    fun stopUpdates() {
        // After this no more results reach resultFlow until requestLocation is called again.
        fusedClient.removeLocationUpdates(locationCallback)
    }

    //request for the location info from the provider
    @SuppressLint("MissingPermission")
    fun requestLocation(){

        timber.log.Timber.d("locationtest: requestLocation:")

        // The callback is removed before it is registered again, so calling this more than once
        // does not leave two registrations delivering duplicate results.
        fusedClient.removeLocationUpdates(locationCallback)

        var looper: Looper? = Looper.getMainLooper()
        // Looper.getMainLooper() is not expected to be null; this fallback needs the calling
        // thread to have a prepared Looper, else the check fails with the message shown.
        if (looper == null) {
            check(Looper.myLooper() != null) {
                    "Can't create handler inside thread that has not called Looper.prepare()" }
            looper = Looper.myLooper()
        }




        // The registration runs on the api manager's own handler, so this returns before the
        // callback is registered; results arrive later through locationCallback on the main
        // looper.
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, requireNotNull(looper))

    }

    companion object {
        /**
         * Active updates every 10 s, never faster than every 2 s.
         */
        private const val kUpdateIntervalInMilliseconds = 10000L
        private const val kFastestUpdateIntervalInMilliseconds = 2000L
    }

}
