/*
 * Hands cartItems to MiscUtils.setValueData with cartItemsState after a prices and currency
 * change.
 */
package app.cart3

import app.util.MiscUtils

suspend fun pricesAndCurrencyUpdate(cartManager: CartManager) {
    MiscUtils.setValueData(cartManager.cartItemsState, cartManager.cartItems)
}
