package cart

/**
 * Crop rectangle x, y, w, h, linked to its cart item by cartItemId.
 */
data class CartItemCropInfoEntity(
    val cartItemId: String,
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float
) {
    override fun toString(): String {
        return "CartItemCropInfoEntity(cartItemId=$cartItemId, x=$x, y=$y, w=$w, h=$h)"
    }
}
