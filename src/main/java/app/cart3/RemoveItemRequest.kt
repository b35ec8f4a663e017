/*
 * Passes the id to cartManager.removeItemFromDb and returns nothing.
 */
package app.cart3

suspend fun removeItemRequest(cartManager: CartManager, id: String) {
    cartManager.removeItemFromDb(id)
}
