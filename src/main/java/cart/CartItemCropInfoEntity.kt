/*
 * Holds one cart item's crop rectangle as x, y, w and h floats, linked to the item by cartItemId.
 */
package cart

data class CartItemCropInfoEntity(
    @JvmField val cartItemId: String,
    @JvmField val x: Float,
    @JvmField val y: Float,
    @JvmField val w: Float,
    @JvmField val h: Float
) {
    override fun toString(): String {
        return "CartItemCropInfoEntity(cartItemId=$cartItemId, x=$x, y=$y, w=$w, h=$h)"
    }
}
