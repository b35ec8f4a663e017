/*
 * Hands cartItems to MiscUtils.setValueData with cartItemsState after an item update.
 */
package app.cart3

import app.util.MiscUtils

suspend fun updateItemRefresh(cartManager: CartManager) {
    MiscUtils.setValueData(cartManager.cartItemsState, cartManager.cartItems)
}
