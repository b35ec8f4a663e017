/*
 * Wraps one add-to-cart request: the job keeps every item field and, when executed, forwards them
 * with a final false flag to the cart manager.
 */
package app.cart5

class AddItemJob(
    private val viewModel: SharedCartViewModel,
    private val itemId: String,
    private val quantity: Int,
    private val productName: String,
    private val price: Int,
    private val width: Int,
    private val height: Long,
    private val imageUrl: String,
    private val addItemParams: AddItemParams
) {
    suspend fun execute() {
        viewModel.cartManager.addItemToCart(itemId, quantity, productName, price, width, height, imageUrl, addItemParams, false)
    }
}
