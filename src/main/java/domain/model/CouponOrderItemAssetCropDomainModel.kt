/*
 * Holds four Float crop values, x, y, w and h, for an asset.
 */
package domain.model

data class CouponOrderItemAssetCrop(
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float,
)
