package app.cart3

import app.image.Result

/**
 * Deletes stored items before clearing memory, then publishes the emptied list as a success.
 */
internal suspend fun CartManager.clearCart() {
    cartDatabase.deleteAllItemsWithCropInfo()
    cartItems.clear()
    loadingState.value = true
    cartItemsState.value = Result.Success(cartItems)
}
