/*
 * Abstract carrier of one cart row's values, all fixed at construction. Besides the constructor
 * fields it exposes the same data under other names through getters, so code written against
 * either naming reads the same values.
 */
package cart2

import crop.CropInfo

/**
 * A cart row as the cart screen shows it, built from a CartItemDomainModel (see the dispatcher that
 * maps cart items): [width] and [height] are the print's sides, [imageWidth] and [imageHeight] the
 * photo's pixels, [cropInfo] the crop as fractions of the photo, [price] the line price (unit price
 * times quantity), [showCropWarning] set for a low-resolution crop and [removeVisible] while the
 * last unit waits for removal. Fields are @JvmField because the Java dispatchers read them directly.
 */
abstract class CartItem2(
    @JvmField val itemId: String,
    @JvmField val imagePath: String,
    @JvmField val productId: String,
    @JvmField val width: Float,
    @JvmField val height: Float,
    @JvmField val productName: String,
    @JvmField val price: Double,
    @JvmField val currencySymbol: String,
    @JvmField val quantity: Int,
    @JvmField val cropInfo: CropInfo,
    @JvmField val imageWidth: Int,
    @JvmField val imageHeight: Int,
    @JvmField val showCropWarning: Boolean,
    @JvmField val addedTimestampInMilliseconds: Long,
    @JvmField val removeVisible: Boolean
) {
    // the names the row callbacks read these fields by
    val id: String get() = itemId
    /**
     * projectId, sizeId and imageUrl all return imagePath.
     */
    val projectId: String get() = imagePath
    val sizeId: String get() = imagePath
    val imageUrl: String get() = imagePath
    /**
     * A stored field rather than a getter; it always equals removeVisible, since both are vals.
     */
    @JvmField val removable: Boolean = removeVisible
    /**
     * These are the photo's pixel sides, not the print's width and height.
     */
    val targetWidth: Int get() = imageWidth
    val targetHeight: Int get() = imageHeight

    /** Rows sort by the time they were added to the cart. */
    @Suppress("UNCHECKED_CAST")
    val sortKey: Long? get() = addedTimestampInMilliseconds
}
