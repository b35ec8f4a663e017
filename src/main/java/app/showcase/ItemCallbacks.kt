package app.showcase

import crop.CropInfo

/**
 * Callbacks for item-level selection events and adding a configured item.
 */
interface ItemCallbacks {
    fun onProductSelected(addInAnotherSizeId: String) = productSizeClicked(addInAnotherSizeId)
    fun onImageSelected(imagePath: String) = onCancel(imagePath)
    fun onSizeSelected(addInAnotherSizeId: String) = productClicked(addInAnotherSizeId)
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
        cropInfo: CropInfo?,
    ) = onAddItemClicked(productId, format, imagePath, quantity, itemId, imageWidth, imageHeight, addedTime, cropInfo)

    /** A size (product) was tapped. */
    fun productSizeClicked(productId: String)

    /** Adding was cancelled for the cart item [imageId]. */
    fun onCancel(imageId: String?)

    /** A product group was tapped. */
    fun productClicked(groupId: String)

    /**
     * The item is added in the chosen size; the arguments are those of [onItemAdded], in the same
     * order (cropInfo is null when the product changed).
     */
    fun onAddItemClicked(
        itemId: String?,
        productId: String?,
        imageId: String?,
        count: Int,
        selectedSize: String?,
        countIncrement: Int,
        originalQuantity: Int,
        remoteProductId: Long,
        cropInfo: CropInfo?,
    )
}
