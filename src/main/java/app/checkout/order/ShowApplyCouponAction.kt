package app.checkout.order

import android.view.View
import app.databinding.OrderBinding

// Função de mostrar o botão de aplicar cupom
internal object ShowApplyCouponAction : (OrderBinding) -> Unit {
    /**
     * Hides the progress view so the button and the spinner never show together.
     */
    override fun invoke(orderBinding: OrderBinding) {
        orderBinding.orderApplyCouponButton.visibility = View.VISIBLE
        orderBinding.orderCouponProgressView.visibility = View.GONE
    }
}
