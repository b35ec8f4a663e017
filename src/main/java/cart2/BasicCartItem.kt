/*
 * Concrete cart item that adds nothing of its own: every constructor argument is passed in the
 * same order straight to CartItem2, so its behaviour is whatever that base class defines.
 */
package cart2

import crop.CropInfo as UnitType

class BasicCartItem(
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
    isEnabled: Boolean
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
