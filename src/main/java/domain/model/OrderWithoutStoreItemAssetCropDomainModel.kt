/*
 * Crop box of single-precision floats: x and y plus w and h.
 */
package domain.model

data class OrderWithoutStoreItemAssetCropDomainModel(
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float,
)
