/*
 * Stateless binder that clears the state layout and hides the picked-up time row, and is queued
 * after feedback is sent.
 */
package orderdetails

import androidx.core.view.isVisible
import app.databinding.FragmentOrderDetailsBinding

internal object ResetPickedUpStateBinder : (FragmentOrderDetailsBinding) -> Unit {
    override fun invoke(binding: FragmentOrderDetailsBinding) {
        binding.orderDetailsStateLayout.showNothing()
        binding.orderDetailsOrderPickedUpTimeLinearLayout.isVisible = false
    }
}
