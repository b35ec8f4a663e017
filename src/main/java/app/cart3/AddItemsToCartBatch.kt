/*
 * Inserts a list of items through cartDatabase, then empties preselectedItems and preselectStore,
 * and finally sets preselectedItemsState to an empty list. If the insert throws, none of the
 * clearing steps run.
 */
package app.cart3

import app.cart2.CartItemDomainModel
import app.util.MiscUtils
import kotlinx.coroutines.withContext

suspend fun addItemsToCartBatch(cartManager: CartManager, items: List<CartItemDomainModel>) {
    cartManager.cartDatabase.insertCartItemsAndCropInfoItems(items)
    cartManager.preselectedItems.clear()
    cartManager.preselectStore.clearItems()
    // The state update is made on uiDispatcher, not on the caller's context.
    withContext(cartManager.uiDispatcher) {
        MiscUtils.setValueData(cartManager.preselectedItemsState, emptyList())
    }
}
