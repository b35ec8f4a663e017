/*
 * Declares the suspending contract for reading, inserting and deleting stored cart items together
 * with their crop info. Every operation reports its outcome as a Result, and writes and deletes
 * carry Unit.
 */
package app.cart4

import app.cart2.CartItemDomainModel
import app.image.Result

interface CartRepository {

    suspend fun getCartItemAndCropInfoSortedAscByAdditionTime(): Result<List<CartItemDomainModel>>

    suspend fun deleteItemAndCropInfoByCartItemId(cartItemId: String): Result<Unit>

    suspend fun deleteAllItemsWithCropInfo(): Result<Unit>

    suspend fun deleteItemsAndCropInfoByCartItemIds(cartItemIds: List<String>): Result<Unit>

    suspend fun insertCartItemAndCropInfo(cartItem: CartItemDomainModel): Result<Unit>

    suspend fun insertCartItemsAndCropInfoItems(cartItems: List<CartItemDomainModel>): Result<Unit>
}
