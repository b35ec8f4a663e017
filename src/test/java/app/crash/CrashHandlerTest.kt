/*
 * Confirms that app startup installs a CrashHandler as the default uncaught handler, then drives a
 * new handler built from the same crash context so the process-wide handler is never invoked.
 */
package app.crash

import androidx.test.core.app.ApplicationProvider
import com.quarera.photoprint.PhotoPrintApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    @Test
    fun theAppInstallsTheCrashHandlerWhichRecordsACrash() {
        val app = ApplicationProvider.getApplicationContext<PhotoPrintApp>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is CrashHandler)
        var delegated = false
        // The lambda is the next handler in the chain and only records that the crash was passed
        // on to it.
        CrashHandler((handler as CrashHandler).crashContext) { _, _ -> delegated = true }
            .uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        // After one crash the crash_recorded flag is stored, and the crash is still passed on.
        assertTrue(app.keyValueStorage.getFlag("crash_recorded", false))
        assertTrue(delegated)
    }
}
