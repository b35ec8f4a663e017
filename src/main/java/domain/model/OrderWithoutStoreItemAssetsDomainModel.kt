/*
 * One item asset: a URL string paired with its Float crop box.
 */
package domain.model

data class OrderWithoutStoreItemAssetsDomainModel(
    val url: String,
    val crop: OrderWithoutStoreItemAssetCropDomainModel,
)
