/*
 * Puts the order screen into its store-loading state: shows the store progress view, calls animate
 * on it, and stops place-order from taking clicks until HideStoreProgressAction restores it.
 */
package app.checkout.order

import android.view.View
import app.databinding.OrderBinding

// Função de mostrar o progresso da loja
internal object ShowStoreProgressAction: (OrderBinding)->Unit {
    override fun invoke(orderBinding: OrderBinding) {
        orderBinding.orderStoreProgressView.apply {
            visibility = View.VISIBLE
            animate()
        }
        orderBinding.orderPlaceOrderButton.isClickable = false
    }
}
