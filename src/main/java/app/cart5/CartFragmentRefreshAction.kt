/*
 * Retry callback for the cart screen: sends a quit event through the fragment on the UI, then asks
 * the hosting activity to retry if it implements ScreenCallbacks.
 */
package app.cart5

import app.image.launchOnUi
import app.ui.ScreenCallbacks

class CartFragmentRefreshAction(private val fragment: CartFragment) : () -> Unit {
    override fun invoke() {
        fragment.launchOnUi {
            fragment.tracker.sendQuitEvent()
        }
        (fragment.activity as? ScreenCallbacks)?.onRetry()
    }
}
