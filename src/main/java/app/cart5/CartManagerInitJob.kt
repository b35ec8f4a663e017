/*
 * Suspending job that has the cart manager verify prices and currency.
 */
package app.cart5

class CartManagerInitJob(private val viewModel: SharedCartViewModel) {
    suspend fun execute() {
        viewModel.cartManager.verifyPricesAndCurrency()
    }
}
