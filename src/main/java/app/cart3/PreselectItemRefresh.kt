/*
 * Hands preselectedItems to MiscUtils.setValueData together with preselectedItemsState.
 */
package app.cart3

import app.util.MiscUtils

suspend fun preselectItemRefresh(cartManager: CartManager) {
    MiscUtils.setValueData(cartManager.preselectedItemsState, cartManager.preselectedItems)
}
