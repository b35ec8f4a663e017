/*
 * Routes a click by the runtime type of the screen it was built with: the thank-you and store
 * screens navigate through their own navigation managers, and every other target is handed on as
 * the order form.
 */
package app.checkout.order

import android.view.View
import app.selectstore.SelectStoreFragment
import app.showcase.ShowcaseCheckoutListener
import checkout.thankyou.ThankYouFragment

/**
 * Click listener of the checkout screens, by the screen it is built with: the thank-you screen's
 * close button (kind 2) returns home, the store screen's back button goes back to the order form,
 * and the order form's pickup-store block opens store selection like the select-store row.
 */
class ScreenClickListener(private val target: Any, private val kind: Int = 0) : View.OnClickListener {

    override fun onClick(view: View) {
        // A target that is neither screen must be an OrderFragment, or the cast in the last branch
        // throws ClassCastException.
        when (target) {
            is ThankYouFragment -> target.navigationManager.openHome(target.requireActivity())
            is SelectStoreFragment -> target.navigationManager.navigateBack(target.requireActivity())
            else -> ShowcaseCheckoutListener(target as OrderFragment, 4).onClick(view)
        }
    }
}
