package app.cart2

/**
 * The price, currency, quantity, timestamp, removal flag and origin fields can change in place, so
 * copies made with copy() share nothing after that.
 */
data class CartItemDomainModel(
    val itemId: String,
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
    var currency: String,
    var quantity: Int,
    var additionToCartTimestamp: Long,
    val imageWidth: Int,
    val imageHeight: Int,
    var inRemoveValidation: Boolean = false,
    var origin: String
)
