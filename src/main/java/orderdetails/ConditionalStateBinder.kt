/*
 * Binder that always hides the picked-up time row and shows the state layout's content only when
 * feature 3 is enabled.
 */
package orderdetails

import androidx.core.view.isVisible
import app.databinding.FragmentOrderDetailsBinding

internal class ConditionalStateBinder(private val fragment: OrderDetailsFragment) : (FragmentOrderDetailsBinding) -> Unit {
    override fun invoke(binding: FragmentOrderDetailsBinding) {
        if (fragment.app.features().isEnabled(3)) {
            binding.orderDetailsStateLayout.showContent()
        }
        binding.orderDetailsOrderPickedUpTimeLinearLayout.isVisible = false
    }
}
