/*
 * Returns the larger of the cart count and the prefill list size, or null unless the count is
 * positive or the prefill succeeded.
 */
package app.cart3

import app.image.Result

internal object MaxCountCombiner : ((Int?, Result<*>?) -> Int?) {
    override fun invoke(count: Int?, prefillS: Result<*>?): Int? {
        if (((count ?: 0) > 0) || (prefillS is Result.Success<*>)) {
            val cartCount = count ?: 0
            val prefillSCount = (prefillS?.data as List<*>?)?.size ?: 0
            // For example, a null count with a Success prefill holding 2 items gives max(0, 2) =
            // 2.
            return maxOf(cartCount, prefillSCount)
        }
        return null
    }
}
