/*
 * Passes the item to the same insertCartItemAndCropInfo call used for adding, and returns its
 * result.
 */
package app.cart3

import app.cart2.CartItemDomainModel

suspend fun updateItemRequest(cartManager: CartManager, item: CartItemDomainModel): Any? {
    return cartManager.cartDatabase.insertCartItemAndCropInfo(item)
}
