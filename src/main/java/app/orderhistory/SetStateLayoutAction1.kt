/*
 * Each invocation launches a sync tracker event and calls onDismiss when the host activity
 * implements ScreenCallbacks.
 */
package app.orderhistory

import app.image.launchOnUi
import app.ui.ScreenCallbacks

class SetStateLayoutAction1(
    private val fragment: OrderHistoryFragment,
) : () -> Unit {
    override fun invoke() {
        launchOnUi(fragment) {
            SetStateLayoutSuspend1(fragment)
        }
        (fragment.activity as? ScreenCallbacks)?.onDismiss()
    }
}
