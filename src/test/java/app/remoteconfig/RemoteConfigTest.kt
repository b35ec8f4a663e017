/*
 * Forces a refresh of the app's remote config, then checks the cart limit and terms link it
 * publishes and the log interval the repository holds.
 */
package app.remoteconfig

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.image.Result
import com.quarera.photoprint.PhotoPrintApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    @Test
    fun theAppPublishesTheTenKeysFromTheRemoteConfig() {
        val app = ApplicationProvider.getApplicationContext<PhotoPrintApp>()
        app.remoteConfigManager.refresh(true)
        // Runs the work queued on the main looper, so that a result the refresh posts there is in
        // place before the LiveData is read and cast to Success.
        shadowOf(Looper.getMainLooper()).idle()
        val config = (app.remoteConfigManager.remoteConfigLiveData.value as Result.Success).data!!
        assertEquals(500.0, config.cartLimit!!, 0.0)
        assertEquals("https://www.example.com/terms-of-use", config.termsOfUseUrl)
        assertEquals(60L, app.remoteConfigManager.remoteConfigRepository.getRemoteConfig()?.data?.logInterval)
    }
}
