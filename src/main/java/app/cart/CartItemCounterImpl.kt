/*
 * Sums the quantities of the current cart items with the given product id, optionally skipping one
 * item id; missing cart data yields 0.
 */
package app.cart

import app.cart3.CartManager

class CartItemCounterImpl(private val cartManager: CartManager) : CartItemCounter {

    override fun countItems(productId: String, excludeItemId: String?): Int {
        return cartManager.cartItemsState.value?.data.orEmpty()
            .filter { it.productId == productId && (excludeItemId == null || it.itemId != excludeItemId) }
            .map { it.quantity }
            .sum()
    }
}
