/*
 * Asks for runtime permissions on behalf of one activity and tracks which ones are granted. The
 * request-code overload calls ActivityCompat directly, so its answer goes to the activity's own
 * result callback. The list and single-permission calls go through a result launcher, whose
 * callback rechecks each granted permission, republishes the state map and then calls the
 * listener. First-time flags in PreferencesStore separate a permission that was never asked for
 * from one that is blocked for good.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

class PermissionManager(
    val activity: ComponentActivity,
    private val preferences: PreferencesStore
) {
    /**
     * Registered during construction, because AndroidX rejects registration once the activity has
     * reached STARTED. The result is a map from each permission to its granted flag.
     */
    private val permissionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results: Map<String, Boolean> ->
        val granted: MutableList<String> = ArrayList()
        val denied: MutableList<String> = ArrayList()
        for (entry in results) {
            if (entry.value) {
                // Granted entries are rechecked with checkSelfPermission and then stored. Denied
                // entries leave permissionStates as they were.
                updatePermissionState(entry.key)
                granted.add(entry.key)
            } else {
                denied.add(entry.key)
            }
        }
        // Called after the states are published. With no listener set, the outcome shows only
        // through permissionStatesLiveData.
        listener?.onResult(granted, denied)
    }

    private val permissionStates: MutableMap<String, Boolean> = LinkedHashMap()
    /**
     * Always wraps the same map instance as permissionStates, starting empty. Each update sets the
     * value again so that observers are notified.
     */
    val permissionStatesLiveData = MutableLiveData<Map<String, Boolean>>(permissionStates)

    var listener: PermissionResultListener? = null

    /**
     * The answer returns to that activity's onActivityResult under requestCode, not to this class.
     */
    fun openAppSettings(activity: Activity, requestCode: Int) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivityForResult(intent, requestCode)
    }

    /** The app's preferences, where the first-time flags of the permissions are kept. */
    val keyValueStorage: PreferencesStore get() = preferences

    /** The permission last requested with [requestCode]. */
    fun getPermissionIdForRequestCode(requestCode: Int): String = requestedPermissions[requestCode] ?: ""

    /** The screen that asks for the permission of [requestCode], for tracking; null when unknown. */
    fun getSourceScreenNameByRequestCode(requestCode: Int): String? = SCREEN_NAMES[requestCode]

    /** The permission name without its "android.permission." prefix, for tracking. */
    fun getShortPermissionName(permission: String): String = permission.substringAfterLast('.')

    /**
     * Keeps the last permission per request code, so a later request with the same code overwrites
     * the earlier one.
     */
    private val requestedPermissions: MutableMap<Int, String> = HashMap()

    fun requestPermission(permission: String, requestCode: Int) {
        // Recorded before any check, so the lookup works even when no dialog is shown.
        requestedPermissions[requestCode] = permission
        // A permission that is already granted stops here, with no dialog and no state update.
        if (isPermissionDenied(activity, permission)) {
            when {
                // True after the user denied once without choosing never ask again, so the dialog
                // is shown again.
                requireNotNull(activity).shouldShowRequestPermissionRationale(permission) -> {
                    ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
                }
                // The flag is cleared before asking. On the first call the rationale is false and
                // the flag is true, so the dialog shows. After a permanent denial both are false,
                // so the call reaches the empty branch and shows nothing.
                preferences.isFirstTime(permission) -> {
                    preferences.setFirstTime(permission, false)
                    ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
                }
                else -> { }
            }
        }
    }

    /**
     * Asks for one permission through the result launcher, whose answer updates the states; a
     * permission already granted is recorded at once, so the caller can read it right after.
     */
    fun requestPermission(permission: String) =
        if (isPermissionDenied(activity, permission)) requestPermissions(listOf(permission)) else updatePermissionState(permission)

    fun requestPermissions(permissions: List<String>) {
        permissionLauncher.launch(permissions.toTypedArray())
    }

    /**
     * Stores the live grant result, true or false, and republishes the whole map.
     */
    fun updatePermissionState(permission: String) {
        if (ContextCompat.checkSelfPermission(activity, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            permissionStates[permission] = false
            permissionStatesLiveData.value = permissionStates
        } else {
            permissionStates[permission] = true
            permissionStatesLiveData.value = permissionStates
        }
    }

    fun isPermissionDenied(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) !=
                PackageManager.PERMISSION_GRANTED
    }

    interface PermissionResultListener {
        fun onResult(granted: List<String>, denied: List<String>)
    }

    private companion object {
        /** Request code 32: the photos permission asked by the welcome flow. */
        val SCREEN_NAMES = mapOf(32 to "Welcome")
    }

    enum class PermissionStatus {
        GRANTED, SHOULD_ASK, SHOULD_ASK_RATIONAL, COMPLETELY_DENIED
    }

    interface PermissionCallback {
        fun onPermissionPreviouslyDeniedWithNeverAskAgain(permission: String)
        fun onPermissionGranted(permission: String)
        fun onNeedPermission(permission: String)
        fun onPermissionPreviouslyDenied(permission: String)
    }
}
