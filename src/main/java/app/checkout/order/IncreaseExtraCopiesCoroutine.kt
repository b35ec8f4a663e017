package app.checkout.order

private suspend fun OrderViewModel.increaseExtraCopiesCoroutine() {
    val store = tracker
    // Sends the current storeId and extraCopies as they are; nothing is incremented.
    store.sendUpdateEvent(orderManager.storeId(), orderManager.extraCopies)
}

/** Sends the extra-copies update event of the given order view model. */
@JvmName("increaseExtraCopiesOf")
internal suspend fun increaseExtraCopiesCoroutine(viewModel: OrderViewModel) = viewModel.increaseExtraCopiesCoroutine()
