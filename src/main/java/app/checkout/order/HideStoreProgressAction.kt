/*
 * Takes the order screen out of its store-loading state: hides the store progress view, has the
 * fragment's binding holder run HidePickupStoreViews, and makes place-order clickable again.
 */
package app.checkout.order

import android.view.View
import app.databinding.OrderBinding

// Função de ocultar o progresso da loja
internal class HideStoreProgressAction(private val fragment: OrderFragment) : (OrderBinding) -> Unit {
    override fun invoke(orderBinding: OrderBinding) {
        orderBinding.orderStoreProgressView.visibility = View.GONE
        fragment.bindingHolder.requireBinding(HidePickupStoreViews(fragment))
        orderBinding.orderPlaceOrderButton.isClickable = true
    }
}
