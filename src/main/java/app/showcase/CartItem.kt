package app.showcase

import crop.CropInfo

/**
 * Cart entry; origin alone may be null.
 */
data class CartItem2(
    @JvmField val itemId: String,
    @JvmField val productId: String,
    @JvmField val imagePath: String,
    @JvmField val imageWidth: Int,
    @JvmField val imageHeight: Int,
    val quantity: Int,
    @JvmField val cropInfo: CropInfo,
    @JvmField val addedTimestampInMilliseconds: Long,
    val origin: String?,
)

/** The cart entry under its Kotlin name; the showcase click dispatchers (Java) name it CartItem2. */
typealias CartItem = CartItem2
