/*
 * Runs the cart manager's fetch on its IO dispatcher and suspends until it finishes.
 */
package app.cart5

import app.cart3.fetch
import kotlinx.coroutines.withContext

suspend fun sharedCartFetchCoroutine(viewModel: SharedCartViewModel, forceRefresh: Boolean) {
    val cartManager = viewModel.cartManager
    withContext(cartManager.ioDispatcher) { cartManager.fetch(this, forceRefresh) }
}
