package app.checkout.order

import android.view.View
import app.showcase.ShowcaseCheckoutListener
import checkout.thankyou.ThankYouFragment

/**
 * Click listener of the checkout screens, by kind: 2 closes the thank-you screen and returns home;
 * any other kind is the order form's pickup-store block, which opens store selection like the
 * select-store row.
 */
class ScreenClickListener(private val target: Any, private val kind: Int = 0) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val fragment = target as ThankYouFragment
                fragment.navigationManager.openHome(fragment.requireActivity())
            }
            else -> ShowcaseCheckoutListener(target as OrderFragment, 4).onClick(view)
        }
    }
}
