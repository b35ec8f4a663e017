package app.cart5

import app.util.MiscUtils

fun preselectProductIdCoroutine(viewModel: SharedCartViewModel, productId: String) {
    val cartManager = viewModel.cartManager
    // Not suspending: only posts the product id into messageState.
    MiscUtils.setValueData(cartManager.messageState, productId)
}
