package cart

/**
 * Quantity, timestamp, image size and origin are var, so a stored item can be updated in place;
 * every other field is fixed once created.
 */
data class CartItemEntity(
    val itemId: String,
    val imagePath: String,
    val productName: String,
    val productId: String,
    val productSizeMin: Float,
    val productSizeMax: Float,
    val productSizeOuterBorderMinStart: Double,
    val productSizeOuterBorderMinEnd: Double,
    val productSizeOuterBorderMaxStart: Double,
    val productSizeOuterBorderMaxEnd: Double,
    val price: Double,
    val currency: String,
    var quantity: Int,
    var additionToCartTimestamp: Long,
    var imageWidth: Int,
    var imageHeight: Int,
    var origin: String
) {
    /**
     * Lists each field by hand, so a new constructor property must also be added here to show up
     * in logs.
     */
    override fun toString(): String {
        return "CartItemEntity(itemId=$itemId," +
            " imagePath=$imagePath," +
            " productName=$productName," +
            " productId=$productId," +
            " productSizeMin=$productSizeMin," +
            " productSizeMax=$productSizeMax," +
            " productSizeOuterBorderMinStart=$productSizeOuterBorderMinStart," +
            " productSizeOuterBorderMinEnd=$productSizeOuterBorderMinEnd," +
            " productSizeOuterBorderMaxStart=$productSizeOuterBorderMaxStart," +
            " productSizeOuterBorderMaxEnd=$productSizeOuterBorderMaxEnd," +
            " price=$price," +
            " currency=$currency," +
            " quantity=$quantity," +
            " additionToCartTimestamp=$additionToCartTimestamp," +
            " imageWidth=$imageWidth," +
            " imageHeight=$imageHeight," +
            " origin=$origin)"
    }
}
