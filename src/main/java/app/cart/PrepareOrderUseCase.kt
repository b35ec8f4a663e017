/*
 * Builds an Order from cart items, keeping only items whose image path is not in the failed-upload
 * list. It looks up the kept paths in the upload repository and gives each ordered item a single
 * asset: the matching storage key plus the item's crop rectangle. The order id comes from the
 * constructor, the rest from execute's parameters, and a coupon is trimmed or left null.
 */
package app.cart

import app.cart2.CartItemDomainModel
import logging.Logger
import com.quarera.photoprint.domain.usecase.PrepareOrderException
import domain.model.Order
import domain.model.OrderItem
import domain.model.OrderItemAssetCrop
import domain.model.OrderItemAssets
import domain.model.OrderUserDomainModel
import uploadimage.UploadImageRepository

internal class PrepareOrderUseCase(
    private val orderId: String,
    private val uploadImageRepository: UploadImageRepository
) {

    /**
     * Example: with items at paths p1 and p2 and wrongImages = [p2], only the p1 item is looked up
     * and ordered.
     */
    suspend fun execute(
        sessionId: String,
        customerName: String,
        addressLine: String,
        phone: String,
        countryCode: String,
        wrongImages: List<String>,
        cartItemList: List<CartItemDomainModel>,
        streetName: Int,
        code: String?,
    ): Order {
        // Only cart items whose image upload did not fail are ordered
        val cartItemsWithUploadedImages = cartItemList.filter { it.imagePath !in wrongImages }

        // These logs record the failed paths and the cart before and after filtering, to trace
        // which items were dropped.
        Logger.debug("prepare order use case: failedUploadImagesPathList: $wrongImages")
        Logger.debug("prepare order use case: cartItems: $cartItemList")
        Logger.debug("prepare order use case: cartItemsWithUploadedImages: $cartItemsWithUploadedImages")

        // Safety check: at least one image must have been uploaded
        val success = uploadImageRepository.getUploadedImagesByPaths(cartItemsWithUploadedImages.map { it.imagePath }).data
        // Null data counts as empty, so a failed lookup and a lookup with no matches both end in
        // NoImagesHaveBeenUploaded.
        if (success.isNullOrEmpty()) {
            Logger.error("prepare order use case: NoImagesHaveBeenUploaded: $orderId")
            throw PrepareOrderException.NoImagesHaveBeenUploaded
        }

        // A kept item whose path has no matching upload record throws IllegalArgumentException, so
        // the order fails rather than silently dropping that item.
        return Order(
            id = orderId,
            storeId = sessionId,

            user = OrderUserDomainModel(
                email = countryCode,
                firstName = customerName,
                lastName = addressLine,
                phoneNumber = phone
            ),
            items = cartItemsWithUploadedImages.map { cartItem ->
                val storageKey = success.find { it.imagePath == cartItem.imagePath }?.storageKey
                    ?: throw IllegalArgumentException("storageKey not found")
                // Each item carries exactly one asset, cropped as in the cart.
                OrderItem(
                    productId = cartItem.productId,
                    quantity = cartItem.quantity.toString(),
                    assets = listOf(
                        OrderItemAssets(
                            storageKey = storageKey,
                            crop = OrderItemAssetCrop(
                                x = cartItem.cropInfo.x,
                                y = cartItem.cropInfo.y,
                                w = cartItem.cropInfo.w,
                                h = cartItem.cropInfo.h,
                            )
                        )
                    )
                )
            },
            extraCopies = streetName,
            coupon = code?.trim()
        )
    }
}
