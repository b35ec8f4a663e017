// Stand-in for Google Play services' fused location provider on a device without Play services
// (Robolectric, the host here, has none, so the real client's requests fail). Updates come from the
// device's own fused provider through its LocationManager; only the calls the app makes are served.
package devicelocation

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.location.LocationListener as PlatformLocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class DeviceLocationClient(context: Context) : FusedLocationProviderClient {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, PlatformLocationListener>()

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        removeLocationUpdates(callback)
        val listener = PlatformLocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        listeners[callback] = listener
        // Only the request's interval reaches the platform fused provider, and its priority and
        // other settings are dropped. The Play services client applies those settings and also
        // calls onLocationAvailability, which is never called here.
        locationManager.requestLocationUpdates(LocationManager.FUSED_PROVIDER, request.intervalMillis, 0f, listener, looper)
        return Tasks.forResult(null)
    }

    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    /**
     * Each call below throws, where the Play services client would return a Task.
     */
    private fun <T> notServed(): T = throw UnsupportedOperationException("not used by the app")

    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> = notServed()
    override fun flushLocations(): Task<Void> = notServed()
    override fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location> = notServed()
    override fun getCurrentLocation(request: CurrentLocationRequest, token: CancellationToken?): Task<Location> = notServed()
    override fun getLastLocation(): Task<Location> = notServed()
    override fun getLastLocation(request: LastLocationRequest): Task<Location> = notServed()
    override fun getLocationAvailability(): Task<LocationAvailability> = notServed()
    override fun removeLocationUpdates(intent: PendingIntent): Task<Void> = notServed()
    override fun removeLocationUpdates(listener: LocationListener): Task<Void> = notServed()
    override fun requestLocationUpdates(request: LocationRequest, intent: PendingIntent): Task<Void> = notServed()
    override fun requestLocationUpdates(request: LocationRequest, listener: LocationListener, looper: Looper?): Task<Void> = notServed()
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, callback: LocationCallback): Task<Void> = notServed()
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, listener: LocationListener): Task<Void> = notServed()
    override fun setMockLocation(location: Location): Task<Void> = notServed()
    override fun setMockMode(isMockMode: Boolean): Task<Void> = notServed()
}
