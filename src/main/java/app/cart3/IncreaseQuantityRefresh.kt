/*
 * Hands cartItems to MiscUtils.setValueData with cartItemsState after a quantity increase.
 */
package app.cart3

import app.util.MiscUtils

suspend fun increaseQuantityRefresh(cartManager: CartManager) {
    MiscUtils.setValueData(cartManager.cartItemsState, cartManager.cartItems)
}
