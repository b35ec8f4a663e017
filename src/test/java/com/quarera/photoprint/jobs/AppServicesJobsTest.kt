/*
 * Points the remote config fetch at a temporary JSON file whose logInterval is text where a number
 * is expected. It then launches splash and main as a returning user and waits until the config
 * LiveData holds a Failure. The property is set once for the class, before the activities start,
 * and cleared afterwards. The check also requires that the Failure still carries the config values
 * in force.
 */
package com.quarera.photoprint.jobs

import android.Manifest
import app.image.Result
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quarera.photoprint.ui.MainActivity
import com.quarera.photoprint.ui.splash.SplashActivity
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The remote config the app fetches as it starts has a value that does not parse. */
@RunWith(RobolectricTestRunner::class)
class AppServicesJobsTest : JobsTestBase() {

    companion object {
        @BeforeClass @JvmStatic
        fun malformedRemoteConfig() {
            // deleteOnExit removes the file only when the JVM ends, not after this class, which is
            // why the property is cleared separately.
            val file = File.createTempFile("remote_config", ".json").apply { writeText("""{"logInterval": "every minute"}"""); deleteOnExit() }
            System.setProperty(FirebaseRemoteConfig.FETCH_FILE_SETTING, file.path)
        }

        @AfterClass @JvmStatic
        fun clearRemoteConfig() {
            System.clearProperty(FirebaseRemoteConfig.FETCH_FILE_SETTING)
        }
    }

    @Test
    fun aMalformedRemoteConfigValueIsPublishedAsAFailureAndTheAppStarts() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The onboarding flag makes the splash start MainActivity, which is then built from that
        // recorded intent.
        app.keyValueStorage.putFlag(SplashActivity.ONBOARDING_COMPLETED, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()

        waitFor { app.remoteConfigManager.remoteConfigLiveData.value is Result.Failure }
        // The values in force stay: the terms link of the welcome and order screens still opens.
        assertEquals("https://www.example.com/terms-of-use", app.remoteConfigManager.remoteConfigLiveData.value!!.data!!.termsOfUseUrl)
    }
}
