package app.showcase

import crop.CropInfo

/**
 * Callbacks for item-level selection events and adding a configured item.
 */
interface ItemCallbacks {
    fun onProductSelected(productId: String)
    fun onImageSelected(imagePath: String)
    fun onSizeSelected(format: String)
    /**
     * addedTime is passed through as given; cropInfo is required, never null.
     */
    fun onItemAdded(
        productId: String,
        format: String,
        imagePath: String,
        quantity: Int,
        itemId: String,
        imageWidth: Int,
        imageHeight: Int,
        addedTime: Long,
        cropInfo: CropInfo,
    )
}
