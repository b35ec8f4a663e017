package com.quarera.photoprint.jobs

import android.Manifest
import android.view.View
import com.quarera.photoprint.ui.MainActivity
import com.quarera.photoprint.ui.splash.SplashActivity
import com.quarera.photoprint.ui.welcome.WelcomeActivity
import com.quarera.photoprint.walmart.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J2: the welcome steps end on the main screen once the photos permission is answered. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest : JobsTestBase() {

    @Test
    fun welcomeStepsOpenTheMainScreenAndMarkTheOnboardingDone() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

        // The next button shows once the intro animation has played.
        waitFor { welcome.findViewById<View>(R.id.nextButton)?.visibility == View.VISIBLE }
        welcome.findViewById<View>(R.id.nextButton).performClick()
        waitFor { welcome.findViewById<View>(R.id.completedButton) != null }
        welcome.findViewById<View>(R.id.completedButton).performClick()

        waitFor { shadowOf(welcome).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(app.keyValueStorage.getFlag(SplashActivity.ONBOARDING_COMPLETED, false))
    }
}
