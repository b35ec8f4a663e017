/*
 * The navigator stays null until the welcome screen calls setListener, and a null argument clears
 * it again, so steps must allow for having no navigator.
 */
package welcome

import app.ui.BaseViewFragment
import com.quarera.photoprint.PhotoPrintApp
import welcome.ui.WelcomeNavigator

/** Base of the welcome steps: keeps the navigator that the welcome screen hands to the step. */
abstract class WelcomeFragment : BaseViewFragment(), FeatureLocalStore {

    @JvmField
    var navigator: WelcomeNavigator? = null

    override fun setListener(listener: WelcomeNavigator?) {
        navigator = listener
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
