/*
 * Base activity that creates a PermissionManager in onCreate from itself and its key-value
 * storage. A subclass can supply a result listener, which is attached there and cleared in
 * onDestroy. Each permission result updates the manager's state. If the request code maps to a
 * source screen, it also sends a tracking event marked authorized or denied. handlePermission
 * sorts a permission into four cases for the rationale listener: granted, rationale,
 * never-ask-again or first request.
 */
package app.ui

import android.content.pm.PackageManager
import android.os.Bundle
import app.common.PermissionManager
import app.image.launchOnUiActivity

abstract class PermissionHandlingActivity : AppActivity() {

    lateinit var permissionManager: PermissionManager

    protected open fun createPermissionListener(): PermissionManager.PermissionResultListener? =
        null

    protected open fun createRationaleListener(): PermissionManager.PermissionCallback? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionManager = PermissionManager(this, keyValueStorage).apply {
            // The listener is attached only when a subclass overrides createPermissionListener to
            // return one.
            createPermissionListener()?.let { listener = it }
        }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so the manager holds no listener after this activity is
        // destroyed.
        permissionManager.listener = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionManager.run {
            updatePermissionState(getPermissionIdForRequestCode(requestCode))
            val context = activity

            (
                getSourceScreenNameByRequestCode(
                    requestCode
                )
                )?.let { screenName ->
                if (androidx.core.content.ContextCompat.checkSelfPermission(
                        context,
                        getPermissionIdForRequestCode(requestCode)
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The tracking call runs in a coroutine started on the UI, so this callback
                    // returns at once.
                    launchOnUiActivity {
                        tracker.sendQuestionEvent(
                            permission = getShortPermissionName(getPermissionIdForRequestCode(requestCode)),
                            position = screenName,
                            result = "authorized_unlimited"
                        )
                    }
                } else {
                    launchOnUiActivity {
                        tracker.sendQuestionEvent(
                            permission = getShortPermissionName(getPermissionIdForRequestCode(requestCode)),
                            position = screenName,
                            result = "denied"
                        )
                    }
                }
            }
        }
    }

    /**
     * Reports the state of [permissionId] to the rationale listener, if there is one.
     *
     * @param permissionId the permission id to handle.
     */
    protected fun handlePermission(permissionId: String) {
        // A new rationale listener is requested on every call. If createRationaleListener returns
        // null, no branch runs and nothing is logged.
        createRationaleListener()?.apply {
            if (permissionManager.isPermissionDenied(permissionManager.activity, permissionId)) {
                if (requireNotNull(permissionManager.activity).shouldShowRequestPermissionRationale(permissionId)) {
                    onPermissionPreviouslyDenied(permissionId)
                } else if (permissionManager.keyValueStorage.isPermissionRequested(permissionId)) {
                    onPermissionPreviouslyDeniedWithNeverAskAgain(permissionId)
                } else {
                    onNeedPermission(permissionId)
                }
            } else {
                onPermissionGranted(permissionId)
                timber.log.Timber.d("Location granted: $permissionId")
            }
        }
    }
}
