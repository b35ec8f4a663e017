/*
 * Holds a crop rectangle as x, y, width and height floats.
 */
package app.cart2

data class CartItemCropInfoDomainModel(
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float,
)
