package domain.model

/**
 * storageKey may be null here, unlike in OrderItemAssetsDomainModel where it is required.
 */
data class CouponOrderItemAssetsDomainModel(
    val storageKey: String?,
    val crop: CouponOrderItemAssetCropDomainModel,
)
