/*
 * Shows the state layout's content and removes the reorder section; the fragment applies it when
 * loading fails.
 */
package orderdetails

import android.view.View
import app.databinding.FragmentOrderDetailsBinding as OrderDetailsBinding

object ReorderLayoutHider : (OrderDetailsBinding) -> Unit {

    override fun invoke(binding: OrderDetailsBinding) {
        binding.orderDetailsStateLayout.showContent()
        binding.orderDetailsReorderLayout.visibility = View.GONE
    }
}
