/*
 * Holds Float crop values x, y, w and h for an order asset.
 */
package domain.model

data class OrderItemAssetCrop(
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float,
)
