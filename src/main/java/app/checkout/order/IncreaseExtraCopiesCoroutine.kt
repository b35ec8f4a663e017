package app.checkout.order

private suspend fun OrderViewModel.increaseExtraCopiesCoroutine() {
    val store = tracker
    // Sends the current storeId and extraCopies as they are; nothing is incremented.
    store.sendUpdateEvent(orderManager.storeId(), orderManager.extraCopies)
}
