/*
 * Lowers the extra-copies count by one and refreshes the stepper, total and copies label, unless
 * the fragment reports two or fewer items; then copies is set to zero and the stepper's quantity,
 * decrease button and copies label are hidden. Both paths rewrite the total from the fragment's
 * symbol and formatted price.
 */
package app.checkout.order

import android.view.View
import app.databinding.OrderBinding
import com.quarera.photoprint.walmart.R

// Função de atualizar a contagem de cópias
class UpdateCopiesCountAction(
    private val fragment: OrderFragment,
    private val orderViewModel: OrderViewModel
) : (OrderBinding) -> Unit {

    override fun invoke(orderBinding: OrderBinding) {
        // Com até 2 itens, as cópias extras são zeradas e o stepper fica oculto
        if (fragment.getTotalItems() <= 2) {
            orderViewModel.orderManager.copies = 0
            orderBinding.orderCopiesStepper.apply {
                quantityTextView?.visibility = View.GONE
                decreaseQuantityButton?.visibility = View.GONE
            }
            orderBinding.orderCopiesItemsTextView.visibility = View.GONE

            val price = fragment.formatPrice()

            orderBinding.orderTotalTextView.text =
                fragment.getString(
                    R.string.items_currency_and_price,
                    fragment.symbol,
                    price
                )
        } else {
            // Decrementing before reading copies back means the new value is shown: copies 3
            // becomes 2 and the stepper displays "2".
            orderViewModel.orderManager.copies--
            val copies = orderViewModel.orderManager.copies
            orderBinding.orderCopiesStepper.setQuantity(copies.toString())
            val price = fragment.formatPrice()

            orderBinding.orderTotalTextView.text =
                fragment.getString(
                    R.string.items_currency_and_price,
                    fragment.symbol,
                    price
                )

            // Copies serves as both the plural selector and the format argument, so 1 picks the
            // singular form and 2 the plural, each showing its number.
            orderBinding.orderCopiesItemsTextView.text =
                fragment.resources.getQuantityString(
                    R.plurals.items_copy,
                    orderViewModel.orderManager.copies,
                    orderViewModel.orderManager.copies
                )
        }
    }
}
