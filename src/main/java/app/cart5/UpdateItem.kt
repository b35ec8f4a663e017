/*
 * Passes an item's edited fields straight to cartManager.updateItem, in the same order, with no
 * checks or changes of its own.
 */
package app.cart5

import app.item.ItemOption

suspend fun SharedCartViewModel.updateItem(
    itemId: String,
    productId: String,
    quantity: Int,
    variant: String,
    width: Int,
    height: Int,
    note: String,
    option: ItemOption
) {
    cartManager.updateItem(itemId, productId, quantity, variant, width, height, note, option)
}
