package domain.model

/**
 * storageKey may be null here, unlike in OrderItemAssets where it is required.
 */
data class CouponOrderItemAssets(
    val storageKey: String?,
    val crop: CouponOrderItemAssetCrop,
)
