/*
 * Hands crop results to cartManager.updateItemAfterCrop; here ItemOption aliases crop.CropInfo.
 */
package app.cart5

import crop.CropInfo as ItemOption

suspend fun SharedCartViewModel.updateItemRequest(itemId: String, option: ItemOption) {
    cartManager.updateItemAfterCrop(itemId, option)
}
