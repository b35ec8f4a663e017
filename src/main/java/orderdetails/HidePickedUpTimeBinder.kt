/*
 * Stateless binder that switches the state layout to its empty view and hides the picked-up time
 * row.
 */
package orderdetails

import androidx.core.view.isVisible
import app.databinding.FragmentOrderDetailsBinding

internal object HidePickedUpTimeBinder : (FragmentOrderDetailsBinding) -> Unit {
    override fun invoke(binding: FragmentOrderDetailsBinding) {
        binding.orderDetailsStateLayout.showEmpty()
        binding.orderDetailsOrderPickedUpTimeLinearLayout.isVisible = false
    }
}
