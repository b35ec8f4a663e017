/*
 * Maps cart items between the domain model and two stored rows, an item entity and a crop entity
 * sharing the item's id, and forwards each operation to the dao. Writes and deletes go through
 * call, the read through safeExecute; both are wrapped in withContext(ioDispatcher), so callers
 * may suspend from any thread.
 */
package datasource

import app.cart.db.PhotoBookEditor
import app.cart2.CartItemCropInfoDomainModel
import app.cart2.CartItemDomainModel
import app.utils.safeCall
import app.utils.safeExecute
import cart.CartItemAndCropInfoEntity
import cart.CartItemCropInfoEntity
import cart.CartItemEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.result.LocalResult
import util.result.ResultFlow

/**
 * Runs the cart DAO (AppDatabase.attributionDao) off the main thread; a failing query comes back as
 * Failure or Error instead of being thrown.
 */
class CartLocalDataSourceImpl(
    private val dao: PhotoBookEditor,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CartLocalDataSource {

    override suspend fun getCartItemAndCropInfoSortedAscByAdditionTime(): ResultFlow<List<CartItemDomainModel>> =
        withContext(ioDispatcher) { safeExecute { dao.getItems().map { it.toDomain() } } }

    override suspend fun deleteItemAndCropInfoByCartItemId(cartItemId: String) = call { dao.setTitle(cartItemId) }

    override suspend fun deleteAllItemsWithCropInfo() = call { dao.reset() }

    override suspend fun deleteItemsAndCropInfoByCartItemIds(cartItemIds: List<String>) =
        call { dao.setItemIds(cartItemIds) }

    override suspend fun insertCartItemAndCropInfo(cartItem: CartItemDomainModel) =
        call { dao.addPage(cartItem.toEntity(), cartItem.toCropInfoEntity()) }

    /**
     * Both lists come from the same cartItems by map, so index i of each belongs to the same item;
     * an empty cartItems passes two empty lists to dao.setPages.
     */
    override suspend fun insertCartItemsAndCropInfoItems(cartItems: List<CartItemDomainModel>) =
        call { dao.setPages(cartItems.map { it.toEntity() }, cartItems.map { it.toCropInfoEntity() }) }

    /**
     * block is a plain, non-suspending lambda, so only blocking dao calls fit here; withContext
     * suspends the caller until block ends.
     */
    private suspend fun call(block: () -> Unit): LocalResult = withContext(ioDispatcher) { safeCall(block) }

    /**
     * Arguments are positional, so their order must match CartItemEntity's constructor; a swap
     * between two fields of the same type would still compile.
     */
    private fun CartItemDomainModel.toEntity() = CartItemEntity(
        itemId, imagePath, productName, productId, productSizeMin, productSizeMax,
        productSizeOuterBorderMinStart, productSizeOuterBorderMinEnd,
        productSizeOuterBorderMaxStart, productSizeOuterBorderMaxEnd,
        price, currency, quantity, additionToCartTimestamp, imageWidth, imageHeight, origin
    )

    private fun CartItemDomainModel.toCropInfoEntity() =
        CartItemCropInfoEntity(itemId, cropInfo.x, cropInfo.y, cropInfo.w, cropInfo.h)

    /**
     * Uses named arguments, unlike toEntity; the crop rectangle is rebuilt from cropInfoEntity's
     * x, y, w and h.
     */
    private fun CartItemAndCropInfoEntity.toDomain() = with(cartItemEntity) {
        CartItemDomainModel(
            itemId = itemId,
            imagePath = imagePath,
            productId = productId,
            productSizeMin = productSizeMin,
            productSizeMax = productSizeMax,
            productSizeOuterBorderMinStart = productSizeOuterBorderMinStart,
            productSizeOuterBorderMinEnd = productSizeOuterBorderMinEnd,
            productSizeOuterBorderMaxStart = productSizeOuterBorderMaxStart,
            productSizeOuterBorderMaxEnd = productSizeOuterBorderMaxEnd,
            productName = productName,
            cropInfo = CartItemCropInfoDomainModel(cropInfoEntity.x, cropInfoEntity.y, cropInfoEntity.w, cropInfoEntity.h),
            price = price,
            currency = currency,
            quantity = quantity,
            additionToCartTimestamp = additionToCartTimestamp,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            origin = origin
        )
    }
}
