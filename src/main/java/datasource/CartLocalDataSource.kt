/*
 * Declares the cart store's suspend operations: one read that returns a ResultFlow of items, plus
 * single and batch forms of insert and delete, plus a clear-all, each reporting its outcome as a
 * LocalResult.
 */
package datasource

import app.cart2.CartItemDomainModel
import util.result.LocalResult
import util.result.ResultFlow

/**
 * The cart as stored on the device: each item is kept with its crop rectangle, and both are written
 * and removed together.
 */
interface CartLocalDataSource {
    suspend fun getCartItemAndCropInfoSortedAscByAdditionTime(): ResultFlow<List<CartItemDomainModel>>
    suspend fun deleteItemAndCropInfoByCartItemId(cartItemId: String): LocalResult
    suspend fun deleteAllItemsWithCropInfo(): LocalResult
    suspend fun deleteItemsAndCropInfoByCartItemIds(cartItemIds: List<String>): LocalResult
    suspend fun insertCartItemAndCropInfo(cartItem: CartItemDomainModel): LocalResult
    suspend fun insertCartItemsAndCropInfoItems(cartItems: List<CartItemDomainModel>): LocalResult
}
