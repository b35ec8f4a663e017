/*
 * Returns true only when the pair's first value exists, the threshold is positive and non-null,
 * and the value exceeds it.
 */
package app.cart3

object ThresholdCheck : (Pair<Double?, *>?, Double?) -> Boolean {
    override fun invoke(selectedItem: Pair<Double?, *>?, threshold:Double?): Boolean {
        // For example, (5.0, x) with 3.0 gives true, while a threshold of 0 or null gives false.
        return selectedItem?.first != null && threshold != null && threshold > 0 && selectedItem.first!! > threshold
    }
}
