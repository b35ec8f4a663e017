/*
 * Preselects an item, records the returned state as tracker opt-out, then starts or cancels its
 * image upload.
 */
package app.cart5

suspend fun preselectItemCoroutine(viewModel: SharedCartViewModel, itemId: String, productId: Int, quantity: Int, productType: String) {
    val cartManager = viewModel.cartManager
    val (selected, id) = cartManager.preselectItem(itemId, productId, quantity, productType)
    viewModel.tracker.setOptOut(id, selected)
    if (selected) {
        // Uses the id returned by preselectItem, not the itemId argument.
        viewModel.imageUploadManager.startUpload(id, viewModel.orderManager.currentOrderId())
    } else {
        viewModel.imageUploadManager.cancelUpload(viewModel.orderManager.currentOrderId(), id)
    }
}
