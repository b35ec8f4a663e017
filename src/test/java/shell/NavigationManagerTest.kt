/*
 * Tests the app's NavigationManager against a small activity that implements its Host interface.
 * TabHostActivity records the tab it is asked for and switches to a TabFragment through the same
 * manager. The test then pushes and pops a DetailFragment, checks which activity the manager
 * tracks, and calls openCart from a plain activity without tabs, where the main screen is expected
 * to start with the tab name as an extra. The main looper is idled after each fragment change so
 * the transaction has committed before the container is inspected.
 */
package shell

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.quarera.photoprint.PhotoPrintApp
import navigation.NavigationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A screen with tabs, as the main screen hosts them. */
class TabHostActivity : AppCompatActivity(), NavigationManager.Host {
    /**
     * generateViewId gives a unique id, so findFragmentById in the test finds only this container.
     */
    override val fragmentContainerId = View.generateViewId()
    var selected: NavigationManager.Tab? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = fragmentContainerId })
    }

    /**
     * Records the tab for the test and shows a TabFragment, so both the tab choice and the
     * fragment switch can be asserted.
     */
    override fun selectTab(tab: NavigationManager.Tab): Boolean {
        selected = tab
        (application as PhotoPrintApp).navigationManager.switchTo(this, TabFragment())
        return true
    }
}

/**
 * Empty fragments are enough, because the test only checks which type sits in the container.
 */
class TabFragment : Fragment()
class DetailFragment : Fragment()

@RunWith(RobolectricTestRunner::class)
class NavigationManagerTest {

    private val navigation = ApplicationProvider.getApplicationContext<PhotoPrintApp>().navigationManager

    @Test
    fun switchesTabsPushesAndPopsScreensAndOpensTheMainScreenFromElsewhere() {
        val host = Robolectric.buildActivity(TabHostActivity::class.java).setup().get()
        val fragments = host.supportFragmentManager
        fun shown() = fragments.findFragmentById(host.fragmentContainerId)

        navigation.openCart(host)
        ShadowLooper.idleMainLooper()
        assertEquals(NavigationManager.Tab.CART, host.selected)
        assertTrue(shown() is TabFragment)

        navigation.navigate(host, DetailFragment())
        ShadowLooper.idleMainLooper()
        assertTrue(shown() is DetailFragment)
        // Going back shows the tab fragment again, so navigate put the detail screen on the back
        // stack above it.
        navigation.navigateBack(host)
        ShadowLooper.idleMainLooper()
        assertTrue(shown() is TabFragment)

        navigation.openOrderHistory(host)
        // No idling is needed here: selected is set synchronously inside selectTab.
        assertEquals(NavigationManager.Tab.ORDERS, host.selected)

        // The service follows the activity in front, for the calls that take no activity.
        assertSame(host, navigation.currentActivity)
        navigation.openReview(host, "https://example.com/review")
        // The review is opened by an implicit intent whose data is the given URL.
        assertEquals(Uri.parse("https://example.com/review"), shadowOf(host).nextStartedActivity.data)

        // From a screen without tabs, the main screen is started on the asked tab.
        val other = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        navigation.openCart(other)
        val started: Intent = shadowOf(other).nextStartedActivity
        assertEquals("com.quarera.photoprint.ui.MainActivity", started.component!!.className)
        // The tab travels as its enum name under EXTRA_TAB.
        assertEquals("CART", started.getStringExtra(NavigationManager.EXTRA_TAB))
    }
}
