/*
 * Each invocation launches a tap tracker event and has the shared view model load order history.
 */
package app.orderhistory

import app.image.launchOnUi

class SetStateLayoutAction3(
    private val fragment: OrderHistoryFragment,
) : () -> Unit {
    override fun invoke() {
        launchOnUi(fragment) {
            SetStateLayoutSuspend3(fragment)
        }
        fragment.sharedOrderHistoryViewModel.loadOrderHistory(true)
    }
}
