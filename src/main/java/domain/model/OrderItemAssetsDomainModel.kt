/*
 * Ties a required storage key to the crop for one asset.
 */
package domain.model

data class OrderItemAssets(
    val storageKey: String,
    val crop: OrderItemAssetCrop,
)
