/*
 * Hands cartItems to MiscUtils.setValueData with cartItemsState after a price and currency change.
 */
package app.cart3

import app.util.MiscUtils

suspend fun priceAndCurrencyUpdate(cartManager: CartManager) {
    MiscUtils.setValueData(cartManager.cartItemsState, cartManager.cartItems)
}
