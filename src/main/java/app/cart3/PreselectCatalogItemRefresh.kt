/*
 * Hands preselectedCatalogItems to MiscUtils.setValueData together with preselectedCatalogState.
 */
package app.cart3

import app.util.MiscUtils

suspend fun preselectCatalogItemRefresh(cartManager: CartManager) {
    MiscUtils.setValueData(cartManager.preselectedCatalogState, cartManager.preselectedCatalogItems)
}
