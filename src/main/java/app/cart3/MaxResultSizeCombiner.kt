/*
 * Returns the larger list size of the two results, or null when neither result is a success.
 */
package app.cart3

import app.image.Result

internal object MaxResultSizeCombiner : ((Result<*>?, Result<*>?) -> Int?) {
    override fun invoke(prefillS: Result<*>?, result: Result<*>?): Int? {
        if (prefillS is Result.Success<*> || result is Result.Success<*>) {
            // Each side's data is measured whether or not that result succeeded, and null data
            // counts as zero.
            val prefillSCount = (prefillS?.data as List<*>?)?.size ?: 0
            val resultCount = (result?.data as List<*>?)?.size ?: 0
            return maxOf(prefillSCount, resultCount)
        }
        return null
    }
}
