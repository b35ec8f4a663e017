/*
 * Before each test a BackendServer is started and its base URL is put in the system property the
 * app reads; after each test both are undone. The test builds SplashActivity, reads the intent it
 * fired, builds the next activity from that intent, and idles the main looper so the screen
 * settles before it is drawn to a PNG. It then sets the onboarding flag and repeats from a fresh
 * splash to reach the main screen.
 */
package com.quarera.photoprint

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import com.quarera.photoprint.ui.MainActivity
import com.quarera.photoprint.ui.splash.SplashActivity
import com.quarera.photoprint.ui.welcome.WelcomeActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the program as the launcher does: the real Application and the splash activity, against
 * the backend stand-in on a loopback port, and writes a screenshot of what shows to
 * target/screenshots/ (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        // Passing 0 asks for any free port, as with a standard server socket, so the address is
        // read back from baseUrl rather than built by hand.
        server = BackendServer().start(0)
        System.setProperty(PhotoPrintApp.BACKEND_URL_PROPERTY, server.baseUrl)
    }

    @After
    fun stopBackend() {
        server.stop()
        // Clearing the property keeps this server's URL out of tests that run later in the same
        // JVM.
        System.clearProperty(PhotoPrintApp.BACKEND_URL_PROPERTY)
    }

    @Test
    fun firstRunGoesFromTheSplashToTheWelcomeFlowAndLaterRunsToTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        screenshot(splash, "1-splash")
        // Robolectric only records the intent the splash fired and does not start that activity.
        // The next screen is built from that intent by hand, so it receives the same extras.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(SplashActivity.WELCOME_ACTIVITY, next.component!!.className)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, next).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        screenshot(welcome, "2-welcome")

        (splash.application as PhotoPrintApp).keyValueStorage.putFlag(SplashActivity.ONBOARDING_COMPLETED, true)
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val toMain = shadowOf(again).nextStartedActivity
        assertEquals(SplashActivity.MAIN_ACTIVITY, toMain.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        screenshot(main, "3-main")
    }

    private fun screenshot(activity: AppCompatActivity, name: String) {
        val root: View = activity.window.decorView
        // The decor view is measured and laid out at a fixed 480x800, so a bitmap of the same size
        // captures the whole window whatever display Robolectric emulates.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The screenshot.dir property overrides the output folder; mkdirs creates it when it is
        // missing and does nothing when it already exists.
        val dir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }
        // The quality of 100 has no effect for PNG, which is lossless; use closes the stream after
        // the write.
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
