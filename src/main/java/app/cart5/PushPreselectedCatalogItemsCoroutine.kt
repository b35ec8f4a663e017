/*
 * Adds the preselected catalog items to the cart under the given context.
 */
package app.cart5

suspend fun pushPreselectedCatalogItemsCoroutine(viewModel: SharedCartViewModel, context: String) {
    val cartManager = viewModel.cartManager
    cartManager.addItemsToCart(context, cartManager.preselectedCatalogItems, false)
}
