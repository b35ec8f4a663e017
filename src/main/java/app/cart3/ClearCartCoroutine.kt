package app.cart3

import app.image.Result

/**
 * Deletes stored items before clearing memory, then posts the emptied list as a success (the
 * clean-up worker calls this off the main thread).
 */
internal suspend fun CartManager.clearCart() {
    cartDatabase.deleteAllItemsWithCropInfo()
    cartItems.clear()
    loadingState.postValue(false)
    cartItemsState.postValue(Result.Success(cartItems))
}
