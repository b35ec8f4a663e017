/*
 * Gates Smartlook session recording behind the user's acceptance of the privacy policies, which is
 * persisted as a preferences flag. A start requested before acceptance is remembered in
 * pendingStart, and acceptPrivacyPolicies stores the flag and then performs that deferred start.
 * recordingEnabled is set only by those two start paths and cleared by pauseRecording.
 * startRecording and stopAndResetSession do nothing while it is false, and they also check
 * SmartlookBase.isRecording so a session is neither started nor stopped twice. setUp configures
 * the SDK separately, using the API key from string resources.
 */
package smartlook

import android.content.Context
import app.common.PreferencesStore
import app.support.CursorCallbacks
import app.support.SmartlookCallbacks
import com.quarera.photoprint.smartlookmanager.blacklists.BlacklistedRecyclerView
import com.quarera.photoprint.walmart.R
import com.google.android.gms.appset.AppSet
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.smartlook.sdk.smartlook.Smartlook
import com.smartlook.sdk.smartlook.SmartlookBase
import logging.Logger

class SmartlookManagerImpl(
    private val context: Context,
    private val preferences: PreferencesStore
) : SmartlookManager {

    private var pendingStart = false
    private var recordingEnabled = false

    /**
     * Read once at construction. Acceptance later updates this field and the stored flag together,
     * so both agree for this instance.
     */
    private var privacyAccepted =
        preferences.getFlag("privacyPoliciesAccepted", false)


    /**
     * Requests the app set id info as soon as the manager is built. Success and failure are
     * handled by the shared callback objects.
     */
    init {
        AppSet.getClient(context).appSetIdInfo
            .addOnSuccessListener(SmartlookCallbacks.CURSOR_READER)
            .addOnFailureListener(CursorCallbacks.FALLBACK_READER)
    }

    override fun startRecordingIfAllowed() {
        if (!privacyAccepted) {
            pendingStart = true
            return
        }

        recordingEnabled = true
        startRecording()
    }

    override fun acceptPrivacyPolicies() {
        Logger.d("smartlook: acceptPrivacyPolicies")
        privacyAccepted = true
        preferences.putFlag("privacyPoliciesAccepted", true)

        if (pendingStart) {
            recordingEnabled = true
            startRecording()
        }
    }

    /**
     * Stops first, then disables. stopAndResetSession returns early once recordingEnabled is
     * false, so swapping these two lines would skip the stop.
     */
    override fun pauseRecording() {
        stopAndResetSession()
        recordingEnabled = false
    }

    override fun startRecording() {
        if (!recordingEnabled || SmartlookBase.isRecording()) {
            return
        }

        SmartlookBase.startRecording()
        Logger.d("smartlook: started recording")
    }

    override fun setUp() {
        val apiKey = context.getString(R.string.smartlook_api_key)

        val options = Smartlook.SetupOptionsBuilder(apiKey)
            .startNewSession()
            .build()

        SmartlookBase.registerBlacklistedClass(BlacklistedRecyclerView::class.java)
        SmartlookBase.setup(options)

        Logger.d("smartlook: set up")
    }

    override fun stopAndResetSession() {
        if (!recordingEnabled) {
            return
        }

        if (!SmartlookBase.isRecording()) {
            Logger.d("smartlook: session is not recording")
            return
        }

        // Failures while stopping or resetting are logged and reported, not thrown, so
        // pauseRecording still goes on to clear recordingEnabled.
        try {
            SmartlookBase.stopRecording()
            SmartlookBase.resetSession(false)

            Logger.d("smartlook: stop recording and reset session")
        } catch (t: Throwable) {
            Logger.e("smartlook: stop recording and reset session failed: ${t.message}")

            // Hand the failure to the crash reporter as a non-fatal error
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }


}
