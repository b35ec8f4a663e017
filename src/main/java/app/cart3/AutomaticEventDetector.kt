/*
 * Stateless, so the single object can be shared by every caller.
 */
package app.cart3

import app.image.Result

/**
 * Cart count for the badge from the cart and the gallery's preselection: the cart's total
 * quantity, or the number of preselected photos when that is larger; null while neither has
 * loaded. E.g. a cart of quantities 1 and 2 with 1 preselected photo gives 3.
 */
internal object AutomaticEventDetector : ((Result<*>?, Result<*>?) -> Int?) {
    override fun invoke(cart: Result<*>?, preselected: Result<*>?): Int? {
        // Progress or failure on both sides gives null, not 0.
        if (cart !is Result.Success<*> && preselected !is Result.Success<*>) {
            return null
        }
        // A side that is not a success, or has null data, counts 0; cart data must hold
        // CartItemDomainModel entries or the cast throws.
        val cartCount = (cart as? Result.Success<*>)?.let { success ->
            (success.data as List<*>?)?.sumOf { (it as app.cart2.CartItemDomainModel).quantity }
        } ?: 0
        val preselectedCount = ((preselected as? Result.Success<*>)?.data as List<*>?)?.size ?: 0
        return maxOf(cartCount, preselectedCount)
    }
}
