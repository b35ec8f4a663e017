/*
 * Pairs a product id and a String quantity with its asset list.
 */
package domain.model

data class CouponOrderItem(
    val productId: String,
    val quantity: String,
    val assets: List<CouponOrderItemAssets>,
)
