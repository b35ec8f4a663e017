package smartlook

import androidx.test.core.app.ApplicationProvider
import app.facade.SdkFacade
import app.services.ServiceLocator
import com.quarera.photoprint.PhotoPrintApp
import com.smartlook.sdk.smartlook.SmartlookBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.google.android.gms.appset.AppSet

@RunWith(RobolectricTestRunner::class)
class SessionRecordingSwitchTest {

    @Test
    fun featureSwitchStartsAndStopsRecordingThroughTheSdkCopy() {
        val app = ApplicationProvider.getApplicationContext<PhotoPrintApp>()
        val activator = app.smartlookActivator

        // Without privacy consent the switch only remembers the request.
        activator.activate()
        assertTrue(SdkFacade.isSetUp)
        assertFalse(SmartlookBase.isRecording())

        app.smartlookManager.acceptPrivacyPolicies()
        assertTrue(SmartlookBase.isRecording())
        val facade = ServiceLocator.getDefaultContext()
        assertEquals("SDK_SETTING_KEY stored by setup", "photoprint-session-recording",
            (facade.configurationHandler.storage as storage.PreferenceStorage).preferences().getString("SDK_SETTING_KEY", null))

        val session = facade.sessionHandler.sessionId
        activator.deactivate()
        assertFalse(SmartlookBase.isRecording())
        assertTrue(session != facade.sessionHandler.sessionId)

        activator.activate()
        assertTrue(SmartlookBase.isRecording())
    }

    @Test
    fun appSetIdReachesTheSdkCopyThroughTheMergedCallback() {
        val app = ApplicationProvider.getApplicationContext<PhotoPrintApp>()
        app.smartlookManager
        shadowOf(Looper.getMainLooper()).idle()

        // SmartlookManagerImpl hands the app set id to SmartlookCallbacks, which gives it to the SDK.
        val id = AppSet.getClient(app).appSetIdInfo.result.id
        assertEquals(id, ServiceLocator.getDefaultContext().identifyHandler.userIdentifier)
    }
}
