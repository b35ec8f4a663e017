/*
 * Holds one cart item: its image and size, product size bounds, crop, price, currency, quantity
 * and when it was added. The aliases below are declared in the class body, so they stay out of
 * equals, hashCode, toString and the componentN functions, and copy() computes them again from the
 * new constructor values.
 */
package app.cart2

data class CartItemDomainModel(
    val itemId: String,
    @JvmField
    val imagePath: String,
    val productId: String,
    val productSizeMin: Float,
    val productSizeMax: Float,
    val productSizeOuterBorderMinStart: Double,
    val productSizeOuterBorderMinEnd: Double,
    val productSizeOuterBorderMaxStart: Double,
    val productSizeOuterBorderMaxEnd: Double,
    val productName: String,
    val cropInfo: CartItemCropInfoDomainModel,
    var price: Double,
    @JvmField
    var currency: String,
    @JvmField
    var quantity: Int,
    var additionToCartTimestamp: Long,
    @JvmField
    val imageWidth: Int,
    @JvmField
    val imageHeight: Int,
    var inRemoveValidation: Boolean = false,
    var origin: String
)
{
    // the names the cart observer (DispatchCallback kind 1) reads: outer borders, id, print size, crop
    @JvmField val cropLeft: Double = productSizeOuterBorderMinStart
    @JvmField val cropTop: Double = productSizeOuterBorderMinEnd
    @JvmField val cropRight: Double = productSizeOuterBorderMaxStart
    @JvmField val cropBottom: Double = productSizeOuterBorderMaxEnd
    /**
     * Each alias is set once at construction from a val, so it always matches the property it
     * mirrors.
     */
    @JvmField val id: String = itemId
    @JvmField val printWidth: Float = productSizeMin
    @JvmField val printHeight: Float = productSizeMax
    @JvmField val crop: CartItemCropInfoDomainModel = cropInfo
}
