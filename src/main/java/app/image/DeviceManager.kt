/*
 * Holds per-process device identifiers. The Android ID is looked up once and memoised. A generated
 * replacement is kept in preferences, so it stays stable across runs. The advertising ID field is
 * only a cache, filled by AdvertisingIdCoroutine.
 */
package app.image

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.common.PreferencesStore
import logging.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.UUID

class DeviceManager(val context: Context, val preferences: PreferencesStore) {

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String{
        if (androidId != null) {
            return androidId!!
        }
        androidId = try {
            var result: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // When the system gives no Android ID, a stored fallback is reused, or a "fake_" plus
            // random UUID is created and stored once.
            if (result == null) {
                result = preferences.getString("android_id")
                if (result == null || result.isEmpty()) {
                    result = "fake_" + UUID.randomUUID()
                    preferences.putString("android_id", result)
                }
            }
            result
        } catch (ex: Throwable) {
            try {
                FirebaseCrashlytics.getInstance().recordException(ex)
                Logger2.error(ex)
            } catch (ignored: Throwable) {
                // a failing report must not break the lookup
            }
            // Reporting is wrapped separately, so a failing report never escapes; the method then
            // returns an empty string.
            null
        }
        return androidId.orEmpty()
    }

    private var androidId: String? = null
    var advertisingId:String? = null
}
