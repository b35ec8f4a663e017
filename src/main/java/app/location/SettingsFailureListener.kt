/*
 * Handles a failed location settings check: a resolvable failure first launches its fix-up dialog
 * on the activity, and then, in every case, the exception is posted as an error to the fetcher's
 * result flow.
 */
package app.location

import android.app.Activity
import android.content.IntentSender
import app.util.MiscUtils.postError
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

/**
 * The location settings check failed (no provider on): when the user can fix it, the system dialog
 * that turns location on is shown; the failure is posted to the fetcher's results either way.
 */
class SettingsFailureListener(
    private val fetcher: LocationFetcher,
    private val activity: Activity,
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        if (e is ResolvableApiException) {
            try {
                // The user's answer comes back to the activity's onActivityResult under
                // REQUEST_CHECK_SETTINGS.
                e.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
            } catch (sendException: IntentSender.SendIntentException) {
                // A failed launch is only logged, and the error below is still posted.
                timber.log.Timber.e(sendException)
            }
        }
        fetcher.resultFlow.postError(e)
    }

    companion object {
        const val REQUEST_CHECK_SETTINGS = 2426
    }
}
