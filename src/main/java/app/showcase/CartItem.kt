package app.showcase

import crop.CropInfo

/**
 * Cart entry; origin alone may be null.
 */
data class CartItem(
    val itemId: String,
    val productId: String,
    val imagePath: String,
    val imageWidth: Int,
    val imageHeight: Int,
    val quantity: Int,
    val cropInfo: CropInfo,
    val addedTimestampInMilliseconds: Long,
    val origin: String?,
)
