/*
 * Pairs one cart item with its crop rectangle as a single value.
 */
package cart

data class CartItemAndCropInfoEntity(
    val cartItemEntity: CartItemEntity,
    val cropInfoEntity: CartItemCropInfoEntity,
)
