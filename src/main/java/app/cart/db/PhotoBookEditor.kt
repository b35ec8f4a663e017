/*
 * Declares editing of a set of cart-item pages, each paired with its crop info, along with a
 * nullable title and item ids. The pairs come back as CartItemAndCropInfoEntity values.
 */
package app.cart.db

import cart.CartItemAndCropInfoEntity
import cart.CartItemCropInfoEntity
import cart.CartItemEntity

interface PhotoBookEditor {
    fun setPages(cartItemEntities: List<CartItemEntity>, _productIdIdx: List<CartItemCropInfoEntity>)
    fun addPage(cartItemEntity: CartItemEntity, cropInfoEntity: CartItemCropInfoEntity)
    fun setTitle(title: String?)
    fun reset()
    fun setItemIds(itemIds: List<String>)
    fun getItems(): List<CartItemAndCropInfoEntity>
}
