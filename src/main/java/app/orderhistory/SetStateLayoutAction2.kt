/*
 * Each invocation launches a void tracker event and calls onRetry when the host activity
 * implements ScreenCallbacks.
 */
package app.orderhistory

import app.image.launchOnUi
import app.ui.ScreenCallbacks

class SetStateLayoutAction2(
    private val fragment: OrderHistoryFragment,
) : () -> Unit {
    override fun invoke() {
        launchOnUi(fragment) {
            SetStateLayoutSuspend2(fragment)
        }
        (fragment.activity as? ScreenCallbacks)?.onRetry()
    }
}
