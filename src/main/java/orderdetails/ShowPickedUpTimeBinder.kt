/*
 * Shows the order details banner, then hides it again after a short delay.
 */
package orderdetails

import androidx.core.view.isVisible
import app.databinding.FragmentOrderDetailsBinding

internal object ShowPickedUpTimeBinder : (FragmentOrderDetailsBinding) -> Unit {
    override fun invoke(binding: FragmentOrderDetailsBinding) {
        with(binding.orderDetailsBanner.root) {
            isVisible = true
            // Posts a hide on the banner's own queue 600 ms later.
            postDelayed({
                isVisible = false
            }, 600)
        }
    }
}
