package app.cart5

import app.util.MiscUtils

fun preselectProductIdCoroutine(viewModel: SharedCartViewModel, productId: String) {
    val cartManager = viewModel.cartManager
    // Not suspending: only posts the product id into preselectedProductIdState.
    MiscUtils.setValueData(cartManager.preselectedProductIdState, productId)
}
