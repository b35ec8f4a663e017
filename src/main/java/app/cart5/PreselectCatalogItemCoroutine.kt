/*
 * Preselects a catalog item via the cart manager, reports the returned state, then starts or
 * cancels its image upload.
 */
package app.cart5

suspend fun preselectCatalogItemCoroutine(viewModel: SharedCartViewModel, catalogId: String, count: Int, childCount: Int, itemType: String) {
    val cartManager = viewModel.cartManager
    val (selected, itemId) = cartManager.preselectCatalogItem(catalogId, count, childCount, itemType)
    viewModel.tracker.sendToggleEvent(itemId, selected)
    if (selected) {
        viewModel.imageUploadManager.startUpload(itemId, viewModel.orderManager.currentOrderId())
    } else {
        // cancelUpload takes the order id first, unlike startUpload.
        viewModel.imageUploadManager.cancelUpload(viewModel.orderManager.currentOrderId(), itemId)
    }
}
