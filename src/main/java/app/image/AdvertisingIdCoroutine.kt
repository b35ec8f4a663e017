/*
 * Delivers the device advertising ID to a flow collector in up to two steps. If DeviceManager
 * already holds an ID, it is emitted first. The ID is then fetched from Google Play services,
 * cached on DeviceManager, and compared with the copy saved in preferences. That comparison
 * decides whether the final result is marked as new.
 */
package app.image

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Collectors may get two values: the cached ID (flag false), then the fresh result. Any failure
 * ends as a Failure that carries the last cached ID.
 */
suspend fun AdvertisingIdCoroutine(
    deviceManager: DeviceManager,
    collector: FlowCollector<Result<AdvertisingId>>
) {

    deviceManager.advertisingId?.let { advertisingId ->
        collector.emit(Result.Success(AdvertisingId(advertisingId, false)))
    }
    val result: Result<AdvertisingId> = try {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(deviceManager.context)
        // Written before the comparison, so later readers see the fresh ID even if the preference
        // write below throws.
        deviceManager.advertisingId = adInfo.id
        val previousId = deviceManager.preferences.prefs.getString("advertising_id", "")
        // The second AdvertisingId argument is true only in this branch, when the fetched ID
        // differs from the stored one. The new value is then saved, so the next run with the same
        // ID reports it as old.
        if (deviceManager.advertisingId != previousId) {
            Logger2.info("advertisingId is new: ${deviceManager.advertisingId}")
            deviceManager.preferences.putString(
                "advertising_id",
                deviceManager.advertisingId.toString()
            )
            Result.Success(
                AdvertisingId(
                    deviceManager.advertisingId.orEmpty(),
                    true
                )
            )
        } else {
            Logger2.info("advertisingId is old: ${deviceManager.advertisingId}")
            Result.Success(
                AdvertisingId(
                    deviceManager.advertisingId.orEmpty(),
                    false
                )
            )
        }
    } catch (ex: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(ex)
        Logger2.error(ex)
        // Nothing is rethrown; the error is recorded, and the collector still gets exactly one
        // final value.
        Result.Failure(ex, AdvertisingId(deviceManager.advertisingId.orEmpty(), false))
    }
    collector.emit(result)
}
