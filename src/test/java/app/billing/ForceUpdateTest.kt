/*
 * Checks the support-level rule directly and then end to end: a remote-config file with a very
 * high minimum version is fetched, and the force-update manager's state must follow it.
 */
package app.billing

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.SupportStateHolder.SupportLevel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quarera.photoprint.PhotoPrintApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {
    @Test
    fun versionComparison() {
        // With app version 603, a first bound above it gives SUPPORTED, and a first bound equal to
        // it with a second bound above gives RECOMMENDED.
        assertEquals(SupportLevel.SUPPORTED, SupportStateHolder.levelFor(603, 604, 700))
        assertEquals(SupportLevel.RECOMMENDED, SupportStateHolder.levelFor(603, 603, 604))
        // Bounds not above the version, or null bounds, give no level at all.
        assertNull(SupportStateHolder.levelFor(603, 603, 603))
        assertNull(SupportStateHolder.levelFor(603, null, null))
    }

    @Test
    fun aMinSupportedVersionAboveTheAppsForcesTheUpdate() {
        val app = ApplicationProvider.getApplicationContext<PhotoPrintApp>()
        val file = File(app.filesDir, "rc.json").apply { writeText("""{"minSupportedVersion": "9999", "minSupportedVersionMessage": "Please update"}""") }
        // The property named by FETCH_FILE_SETTING points the fetch at the file just written.
        System.setProperty(FirebaseRemoteConfig.FETCH_FILE_SETTING, file.path)
        try {
            app.remoteConfigManager.refresh(true)
            // Idling the main looper runs the fetch callbacks posted there before the assertion
            // checks the result.
            shadowOf(Looper.getMainLooper()).idle()
            // The minimum 9999 is above the app's version, which gives SUPPORTED together with the
            // message from the file, the same outcome as the first direct case.
            assertEquals(SupportLevel.SUPPORTED to "Please update", app.forceUpdateManager.supportLevel.value)
        } finally {
            // Clearing the property in finally keeps it out of later tests in the same JVM, even
            // when the assertion fails.
            System.clearProperty(FirebaseRemoteConfig.FETCH_FILE_SETTING)
        }
    }
}
