package mapper

import app.cart2.CartItemCropInfoDomainModel
import crop.CropInfo

/**
 * The cart item's crop: origin and size as fractions of the image.
 */
fun CropInfo.toCropInfo(): CartItemCropInfoDomainModel =
    CartItemCropInfoDomainModel(x = left, y = top, w = right - left, h = bottom - top)
