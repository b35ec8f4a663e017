/*
 * Hands cartItems to MiscUtils.setValueData with cartItemsState after a quantity decrease.
 */
package app.cart3

import app.util.MiscUtils

suspend fun decreaseQuantityRefresh(cartManager: CartManager) {
    MiscUtils.setValueData(cartManager.cartItemsState, cartManager.cartItems)
}
