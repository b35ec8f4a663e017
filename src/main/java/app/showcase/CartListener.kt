package app.showcase

import crop.CropInfo

/**
 * Callbacks like ItemCallbacks, but onItemUpdated carries no added time.
 */
interface CartListener {
    fun onProductSelected(selectedProductId: String) = productSizeClicked(selectedProductId)
    fun onImageSelected(imagePath: String) = onCancel(imagePath)
    fun onSizeSelected(selectedSizeId: String) = productClicked(selectedSizeId)
    fun onItemUpdated(
        productId: String,
        format: String,
        imagePath: String,
        quantity: Int,
        itemId: String,
        imageWidth: Int,
        imageHeight: Int,
        cropInfo: CropInfo?,
    ) = onChangeItemClicked(productId, format, imagePath, quantity, itemId, imageWidth, imageHeight, cropInfo)

    /** A size (product) was tapped. */
    fun productSizeClicked(productId: String)

    /** The change was cancelled for the cart item [imageId]. */
    fun onCancel(imageId: String?)

    /** A product group was tapped. */
    fun productClicked(groupId: String)

    /**
     * The change was confirmed; the arguments are those of [onItemUpdated], in the same order
     * (cropInfo is null when the product changed).
     */
    fun onChangeItemClicked(
        itemId: String?,
        productId: String?,
        imageId: String?,
        count: Int,
        selectedSize: String?,
        countIncrement: Int,
        originalQuantity: Int,
        cropInfo: CropInfo?,
    )
}
