package app.showcase

import crop.CropInfo

/**
 * Callbacks like ItemCallbacks, but onItemUpdated carries no added time.
 */
interface CartListener {
    fun onProductSelected(productId: String)
    fun onImageSelected(imagePath: String)
    fun onSizeSelected(format: String)
    fun onItemUpdated(
        productId: String,
        format: String,
        imagePath: String,
        quantity: Int,
        itemId: String,
        imageWidth: Int,
        imageHeight: Int,
        cropInfo: CropInfo,
    )
}
