/*
 * Implements CartRepository by forwarding each call unchanged to a CartLocalDataSource and
 * converting that reply into a Result. No caching, validation or state of its own sits between
 * callers and the data source.
 */
package app.cart4

import app.cart2.CartItemDomainModel
import app.image.Result
import datasource.CartLocalDataSource
import app.utils.localResultToResult
import app.utils.toResult

class CartRepositoryImpl(val cartDataSource: CartLocalDataSource): CartRepository {

    override suspend fun getCartItemAndCropInfoSortedAscByAdditionTime(): Result<List<CartItemDomainModel>> {
        // The read path converts with toResult, while every write and delete below converts with
        // localResultToResult instead.
        return cartDataSource.getCartItemAndCropInfoSortedAscByAdditionTime().toResult()
    }

    override suspend fun deleteItemAndCropInfoByCartItemId(cartItemId: String): Result<Unit> {
        return cartDataSource.deleteItemAndCropInfoByCartItemId(cartItemId).localResultToResult()
    }

    override suspend fun deleteAllItemsWithCropInfo(): Result<Unit> {
        return cartDataSource.deleteAllItemsWithCropInfo().localResultToResult()
    }

    override suspend fun deleteItemsAndCropInfoByCartItemIds(cartItemIds: List<String>): Result<Unit> {
        // The id list is passed on as is, so any handling of an empty or repeated list is left to
        // the data source.
        return cartDataSource.deleteItemsAndCropInfoByCartItemIds(cartItemIds).localResultToResult()
    }

    override suspend fun insertCartItemAndCropInfo(cartItem: CartItemDomainModel): Result<Unit> {
        return cartDataSource.insertCartItemAndCropInfo(cartItem).localResultToResult()
    }

    override suspend fun insertCartItemsAndCropInfoItems(cartItems: List<CartItemDomainModel>): Result<Unit> {
        return cartDataSource.insertCartItemsAndCropInfoItems(cartItems).localResultToResult()
    }

}
