/*
 * Hands cartItems to MiscUtils.setValueData with cartItemsState after an item removal.
 */
package app.cart3

import app.util.MiscUtils

suspend fun removeItemRefresh(cartManager: CartManager){
    MiscUtils.setValueData(cartManager.cartItemsState, cartManager.cartItems)
}
