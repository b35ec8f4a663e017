/*
 * Stateless binder that puts the order details state layout into its error view.
 */
package orderdetails

import app.databinding.FragmentOrderDetailsBinding

internal object HideStateLayoutBinder : (FragmentOrderDetailsBinding) -> Unit {
    override fun invoke(binding: FragmentOrderDetailsBinding) {
        binding.orderDetailsStateLayout.showError()
    }
}
