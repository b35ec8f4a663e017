/*
 * Waits via MiscUtils.delay(600L), then launches a block in the given scope that scrolls the cart
 * list to itemCount minus offset, e.g. 10 items with offset 1 gives position 9.
 */
package app.cart5

import app.image.launchInScope
import app.utils.safeExecute
import kotlinx.coroutines.CoroutineScope
import app.util.MiscUtils

class ObserveDataCoroutine(private val scope: CoroutineScope, private val fragment: CartFragment, private val offset: Int?) {
    suspend fun run() {
        MiscUtils.delay(600L)
        scope.launchInScope {
            safeExecute {
                fragment.requireBinding().recyclerView.scrollToPosition(fragment.cartAdapter.itemCount - offset!!)
            }
        }
    }
}
