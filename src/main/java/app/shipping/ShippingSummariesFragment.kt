/*
 * Keeps only the last result handed to handleResult, null included, for other code to read; the
 * private setter leaves handleResult as the only way to change it.
 */
package app.shipping

import androidx.fragment.app.Fragment
import app.image.Result

/**
 * The shipping summaries screen as far as the app has it: its summaries observer (DispatchCallback
 * kind 5) hands every result, null included, to [handleResult], which keeps the latest one.
 */
class ShippingSummariesFragment : Fragment() {

    var result: Result<*>? = null
        private set

    fun handleResult(result: Result<*>?) {
        this.result = result
    }
}
