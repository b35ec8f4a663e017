/*
 * The fragment only stores results; nothing here reacts to them.
 */
package app.checkout.order

import androidx.fragment.app.Fragment
import app.image.Result

/**
 * The new shipping address screen as far as the app has it: its observer (DispatchCallback kind 4)
 * hands every non-null result to [handleResult], which keeps the latest one.
 */
class NewShippingFragment : Fragment() {

    /**
     * Null until the first result; private set leaves handleResult as the only writer.
     */
    var result: Result<*>? = null
        private set

    fun handleResult(result: Result<*>) {
        this.result = result
    }
}
