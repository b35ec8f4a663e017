/*
 * Describes one cart line: its image, the product with its min and max size bounds and outer
 * border values, price with currency, and a quantity, addition timestamp, image size and origin
 * that can be reassigned. The var fields take part in the data class equals and hashCode, so
 * reassigning one changes both for that instance.
 */
package cart

data class CartItemEntity(
    @JvmField val itemId: String,
    @JvmField val imagePath: String,
    @JvmField val productName: String,
    @JvmField val productId: String,
    @JvmField val productSizeMin: Float,
    @JvmField val productSizeMax: Float,
    @JvmField val productSizeOuterBorderMinStart: Double,
    @JvmField val productSizeOuterBorderMinEnd: Double,
    @JvmField val productSizeOuterBorderMaxStart: Double,
    @JvmField val productSizeOuterBorderMaxEnd: Double,
    @JvmField val price: Double,
    @JvmField val currency: String,
    @JvmField var quantity: Int,
    @JvmField var additionToCartTimestamp: Long,
    @JvmField var imageWidth: Int,
    @JvmField var imageHeight: Int,
    @JvmField var origin: String
) {
    /**
     * Concatenates every constructor field in declaration order by hand, so a field added to the
     * constructor will not appear in this text unless it is also added here.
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
