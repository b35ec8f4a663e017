package app.checkout.order

import android.view.View
import app.databinding.OrderBinding

// Função de mostrar o progresso do cupom, ocultando o botão e o desconto
internal object ShowCouponProgressAction : (OrderBinding) -> Unit {
    /**
     * The discount text is hidden too, so a previous discount does not stay on screen while a new
     * coupon is applied.
     */
    override fun invoke(orderBinding: OrderBinding) {
        orderBinding.orderCouponProgressView.visibility = View.VISIBLE
        orderBinding.orderApplyCouponButton.visibility = View.GONE
        orderBinding.orderCouponDiscountTextView.visibility = View.GONE
    }
}
