/*
 * Empties the in-memory cart list, then posts the given result.
 */
package app.cart3

import app.image.Result
import app.cart2.CartItemDomainModel

internal fun CartManager.clearCartItems(result: Result<List<CartItemDomainModel>>) {
    cartItems.clear()
    cartItemsState.postValue(result)
}
