/*
 * Stores a mutable copy of the loaded items, or an empty list if data is null, publishes it as
 * success, then verifies prices and currency.
 */
package app.cart3

import app.image.Result
import app.util.setSuccess
import app.cart2.CartItemDomainModel

internal suspend fun CartManager.cartItemsLoaded(result: Result.Success<List<CartItemDomainModel>>) {
    cartItems = (result.data ?: mutableListOf()).toMutableList()
    cartItemsState.setSuccess(cartItems)
    verifyPricesAndCurrency()
}
