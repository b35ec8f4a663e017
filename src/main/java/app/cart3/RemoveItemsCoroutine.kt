/*
 * Cleans a loaded cart of photos that can no longer be read.
 */
package app.cart3

import app.cart2.CartItemDomainModel
import app.image.Result
import app.utils.isImageReadable

/**
 * Removes the loaded items whose image can no longer be read (deleted or moved since it was added),
 * each as removeItem does, so the state and the database follow.
 */
internal suspend fun CartManager.removeItemsCoroutine(result: Result.Success<List<CartItemDomainModel>>) {
    // Null data removes nothing; removals run one after another, each suspending until done, and
    // an item whose image reads fine stays.
    result.data.orEmpty().filterNot { it.isImageReadable(context) }.forEach { item ->
        removeItem(item.itemId, item.imagePath, "")
    }
}
