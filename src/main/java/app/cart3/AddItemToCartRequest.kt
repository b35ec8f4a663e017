/*
 * Passes one item to cartDatabase.insertCartItemAndCropInfo and returns that call's result as
 * Any?.
 */
package app.cart3

import app.cart2.CartItemDomainModel

suspend fun addItemToCartRequest(cartManager: CartManager, item: CartItemDomainModel): Any? {
    return cartManager.cartDatabase.insertCartItemAndCropInfo(item)
}
