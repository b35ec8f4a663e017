/*
 * Loads cart items with crop info from the database, applies success or failure on the UI
 * dispatcher, then runs item removal on the IO dispatcher when the loaded list is non-empty.
 */
package app.cart3

import app.image.Result
import app.util.isLoading
import app.util.setLoading
import timber.log.Timber
import kotlinx.coroutines.withContext

internal suspend fun CartManager.fetchCartItems(force: Boolean) {
    Timber.d("cart items and product id loading started")

    // if not force and state is already loading
    if (!force && cartItemsState.isLoading())
        return
    // Set before the query so that overlapping non-forced calls take the early return above.
    cartItemsState.setLoading()

    val cartItemsResult = cartDatabase.getCartItemAndCropInfoSortedAscByAdditionTime()
    // A Progress result returns without updating state, so the state stays marked as loading.
    when (cartItemsResult) {
        is Result.Progress -> return
        is Result.Failure -> withContext(uiDispatcher) { clearCartItems(cartItemsResult) }
        is Result.Success -> {
            Timber.d("cart items and product id loaded")
            withContext(uiDispatcher) { cartItemsLoaded(cartItemsResult) }
            cartItemsResult.data?.takeIf { it.isNotEmpty() }?.let {
                withContext(ioDispatcher) { removeItemsCoroutine(cartItemsResult) }
            }
        }
    }
}
