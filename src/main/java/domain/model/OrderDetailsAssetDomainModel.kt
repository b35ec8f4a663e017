/*
 * One order asset: storage key, original and cropped URLs, crop, optional colours.
 */
package domain.model

data class OrderDetailsAssetDomainModel(
    val storageKey: String,
    val url: String,
    @JvmField
    val croppedUrl: String,
    val crop: OrderDetailsCropDomainModel,
    val colors: OrderDetailsColorsDomainModel?
)
