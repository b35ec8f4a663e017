package com.quarera.photoprint.jobs

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.quarera.photoprint.ui.MainActivity
import com.quarera.photoprint.ui.splash.SplashActivity
import com.quarera.photoprint.ui.welcome.WelcomeActivity
import com.quarera.photoprint.walmart.R
import com.smartlook.sdk.smartlook.SmartlookBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The welcome steps end on the main screen once the photos permission is answered; completing them
 * consents to session recording. The first start reads the install referrer and attributes the install.
 */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest : JobsTestBase() {

    @Test
    fun welcomeStepsOpenTheMainScreenMarkTheOnboardingDoneAndConsentToRecording() {
        SmartlookBase.stopRecording() // the recording SDK copy is static: another test may have left it on
        // Granting the permission up front means the welcome flow finds it already answered and
        // does not stop at a system prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // setup() runs create, start and resume, so the activity is showing before the first wait.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

        // The next button shows once the intro animation has played.
        waitFor { welcome.findViewById<View>(R.id.nextButton)?.visibility == View.VISIBLE }
        welcome.findViewById<View>(R.id.nextButton).performClick()
        waitFor { welcome.findViewById<View>(R.id.completedButton) != null }
        welcome.findViewById<View>(R.id.completedButton).performClick()

        // peek leaves the intent queued, and it is taken only once it is known to exist, so
        // nextStartedActivity below does not come back null.
        waitFor { shadowOf(welcome).peekNextStartedActivity() != null }
        val next = shadowOf(welcome).nextStartedActivity
        // Comparing class names checks where the intent leads without starting that activity yet.
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The default of false makes a flag that was never written fail the check.
        assertTrue(app.keyValueStorage.getFlag(SplashActivity.ONBOARDING_COMPLETED, false))

        // The backend's screen_recording feature is on and the privacy step was completed: recording starts.
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        // Recording begins asynchronously after MainActivity starts from the welcome intent, so
        // the test waits for it rather than checking once.
        waitFor { SmartlookBase.isRecording() }
        // Stopping here keeps the static recorder off for whatever test runs next.
        SmartlookBase.stopRecording()
    }

    @Test
    fun theFirstStartReadsTheInstallReferrerAndFilesTheAttributionUnderTheDeviceId() {
        // A device installs the manifest's providers as the app starts; Robolectric 4.18 leaves them to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // The Play Store's install referrer service, as on a device.
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = store.packageName; versionCode = 80837300 })
        // Installing the package alone does not make the service bindable: it must also be listed
        // and match the bind action, so the referrer client can resolve it.
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // Any bindService call to that component receives this stub, so the referrer request is
        // served in process.
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            // The override answers every request with the same referrer query: source google,
            // medium organic, term prints.
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", "utm_source=google&utm_medium=organic&utm_term=prints") }
        })

        // Starting the splash screen is the first start, which triggers the referrer read and the
        // attribution post.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        try {
            // The process lifecycle is static, so the earlier tests' apps come to the foreground too:
            // this app's attribution is the one filed under its device id.
            fun filed() = server.attributions.filter { it["device"] == app.deviceManager.getAndroidId() }
            waitFor { filed().isNotEmpty() }
            // single() also fails if this device was filed twice. Source google with medium
            // organic becomes "Google Organic Search", and the term follows after "::".
            assertEquals("Google Organic Search::prints", filed().single()["trackerName"])
        } finally {
            // The app goes to the background before the next test's app starts.
            splash.pause().stop()
            // Idling the main looper for a second lets the callbacks queued by pause and stop run
            // before the test returns.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }
}
