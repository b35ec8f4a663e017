/*
 * Cart item that passes the shared fields to CartItem2 and keeps four padding values of its own,
 * which it exposes again under outer-border names. The four pad values come just before isEnabled
 * in the constructor, so callers must pass them in that position.
 */
package cart2

import crop.CropInfo as UnitType

class DetailedCartItem(
    cartItemId: String,
    imagePath: String,
    productId: String,
    price: Float,
    discountPrice: Float,
    itemName: String,
    weight: Double,
    currency: String,
    quantity: Int,
    unitType: UnitType,
    maxQuantity: Int,
    minQuantity: Int,
    isSelected: Boolean,
    addedAt: Long,
    val padLeft: Float,
    val padTop: Float,
    val padRight: Float,
    val padBottom: Float,
    isEnabled: Boolean,
) : CartItem2(
    cartItemId,
    imagePath,
    productId,
    price,
    discountPrice,
    itemName,
    weight,
    currency,
    quantity,
    unitType,
    maxQuantity,
    minQuantity,
    isSelected,
    addedAt,
    isEnabled
)
{
    // the print's outer border margins, under the names the crop screen's caller reads
    val outerBorderMinStart: Float get() = padLeft
    /**
     * Each getter returns one pad value unchanged; the Min pair reads left then top, the Max pair
     * right then bottom.
     */
    val outerBorderMinEnd: Float get() = padTop
    val outerBorderMaxStart: Float get() = padRight
    val outerBorderMaxEnd: Float get() = padBottom
}
