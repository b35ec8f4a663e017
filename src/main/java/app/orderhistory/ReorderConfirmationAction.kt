/*
 * Each invocation launches an upload tracker event and asks the shared view model to reorder the
 * stored query.
 */
package app.orderhistory

import app.image.launchOnUi

class ReorderConfirmationAction(
    private val fragment: OrderHistoryFragment,
    private val query: String,
) : () -> Unit {
    override fun invoke() {
        launchOnUi(fragment) {
            ReorderConfirmationSuspend(fragment)
        }
        fragment.sharedOrderHistoryViewModel.reorder(query)
    }
}
