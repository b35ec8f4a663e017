/*
 * Hands the manager's current cartItems to MiscUtils.setValueData together with cartItemsState.
 */
package app.cart3

import app.util.MiscUtils

suspend fun addItemToCartRefresh(cartManager: CartManager) {
    MiscUtils.setValueData(cartManager.cartItemsState, cartManager.cartItems)
}
