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
import s7.j0_2
import s7.k0_2
import s7.k_2
import s7.l0_2
import s7.m0_2
import s7.m_2
import s7.n0_2
import t7.n_2
import util.notifyStarted

//fetches the devices location from a location provider

class LocationFetcher(
    private val context: Context,
    private val coroutineScope: CoroutineScope, //job scope
    private val uiDispatcher: CoroutineDispatcher = Dispatchers.Main, //ui dispatcher
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO //worker dispatcher

) {

    private val apiClient = m8.h_2(context) //setup location service api
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager //system location service
    private val locationRequest = LocationRequest().apply {

            A = true

    }.also {
        //interval for active location updates, 10 seconds
        LocationRequest.y(kUpdateIntervalInMilliseconds)
        it.d = kUpdateIntervalInMilliseconds
        if (!it.f)
            it.e_4 = (kUpdateIntervalInMilliseconds / 6.0).toLong()

        //fastest interval for active location updates, 2 seconds
        LocationRequest.y(kFastestUpdateIntervalInMilliseconds)
        // Setting the fastest interval marks it explicit, so it stays at 2000 ms instead of the
        // 10000 / 6 ≈ 1666 ms default set just above.
        it.f = true
        it.e_4 = kFastestUpdateIntervalInMilliseconds

    }
    private val providers = listOf(
            LocationManager.GPS_PROVIDER, //gps
            LocationManager.NETWORK_PROVIDER, //mobile network
            LocationManager.PASSIVE_PROVIDER //passive
    )

    private var fusedClient = m8.a_2(context) //location utils
    private var locationCallback: m8.b_2 = LocationResultCallback(this) //receives location updates

    val resultFlow: EventStream<Result<Pair<String, GeoCoordinates>>> =
        EventStream()

    private val settingsRequest =
        m8.d_2(arrayListOf(locationRequest), false, false, null)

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

            val apiCall = m_2.a_2<Any?, Any?>()
            apiCall.a = i5.b_2(settingsRequest, 3)
            apiCall.d = 2426

            val task = apiClient.c(0, apiCall.a()) as u8.b0_2<Any?>

            val executor = u8.i_2.a

            //listener called on the activity's main thread when the settings check succeeds
            val successListener = u8.u_2<Any?>(executor) { requestLocation() }
            task.b.a(successListener)
            u8.a0_2.i(activity).j(successListener)
            // Each listener is added to the task and bound to the activity's lifecycle, and
            // task.w() is called after each so the listener runs even if the task has already
            // finished.
            task.w()

            //listener called on the activity's main thread when the settings check fails
            val failureListener = u8.t_2<Any?>(executor, SettingsFailureListener(this, activity))
            task.b.a(failureListener)
            u8.a0_2.i(activity).j(failureListener)
            task.w()

        }

    }

    //removes the location callback from the location client
    fun stopUpdates() {
        // After this no more results reach resultFlow until requestLocation is called again.
        fusedClient.d(locationCallback)
    }

    //request for the location info from the provider
    @SuppressLint("MissingPermission")
    fun requestLocation(){

        timber.log.Timber.d("locationtest: requestLocation:")

        // The callback is removed before it is registered again, so calling this more than once
        // does not leave two registrations delivering duplicate results.
        fusedClient.d(locationCallback)

        var looper: Looper? = Looper.getMainLooper()
        val internalRequest = i8.t_2(locationRequest, i8.t_2.D, null, false, false, false, null, false, false, null, Long.MAX_VALUE)
        // Looper.getMainLooper() is not expected to be null; this fallback needs the calling
        // thread to have a prepared Looper, else the check fails with the message shown.
        if (looper == null) {
            n_2.k(Looper.myLooper() != null,
                    "Can't create handler inside thread that has not called Looper.prepare()")
            looper = Looper.myLooper()
        }

        val simpleName = m8.b_2::class.java.simpleName
        n_2.i(locationCallback, "Listener must not be null")
        n_2.i(looper, "Looper must not be null")
        val listenerHolder = s7.g_2<m8.b_2>(looper, locationCallback, simpleName)

        //register and unregister calls for the location listener
        val unregisterCall = m8.j_2(fusedClient, listenerHolder)
        val registerCall = m8.i_2(fusedClient, unregisterCall, locationCallback, null, internalRequest, listenerHolder)
        val registration = k_2<Any?, m8.b_2>()
        registration.a = registerCall
        registration.b = unregisterCall
        registration.c = listenerHolder
        registration.d = 2436

        val listenerKey = registration.c.c
        n_2.i(listenerKey, "Key must not be null")
        val holder = registration.c
        val methodKey = registration.d
        val registerMethod = m0_2(registration, holder, null, true, methodKey)
        val unregisterMethod = n0_2(registration, listenerKey)
        val failureHandler = l0_2.c
        n_2.i(holder.c, "Listener has already been released.")

        //post the registration to the api manager's handler
        val apiManager = fusedClient.h
        val taskSource = u8.h_2<Void>()
        apiManager.f(taskSource, methodKey, fusedClient)
        val registrationCall = s7.u0_2(k0_2(registerMethod, unregisterMethod, failureHandler), taskSource)
        val handler: Handler = apiManager.n
        // The registration runs on the api manager's own handler, so this returns before the
        // callback is registered; results arrive later through locationCallback on the main
        // looper.
        handler.sendMessage(handler.obtainMessage(8, j0_2(registrationCall, apiManager.i.get(), fusedClient)))

    }

    companion object {
        /**
         * Active updates every 10 s, never faster than every 2 s.
         */
        private const val kUpdateIntervalInMilliseconds = 10000L
        private const val kFastestUpdateIntervalInMilliseconds = 2000L
    }

}
