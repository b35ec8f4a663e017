/*
 * Turns an origin-and-size crop into edges: right is x plus w and bottom is y plus h, so x 0.1
 * with w 0.5 gives left 0.1 and right 0.6.
 */
package statusmapper

import app.cart2.CartItemCropInfoDomainModel
import crop.CropInfo

/**
 * Maps order status DTOs to domain models; OrderRemoteServiceImpl receives one but maps inline, so
 * it has no members yet. The cart observer (DispatchCallback kind 1) takes its crop mapping from here.
 */
class OrderStatusMapper {
    companion object {
        /** A cart item's crop (origin and size as fractions of the image) as crop edges. */
        @JvmStatic
        fun toCropInfo(crop: CartItemCropInfoDomainModel): CropInfo =
            CropInfo(left = crop.x, top = crop.y, right = crop.x + crop.w, bottom = crop.y + crop.h)
    }
}
