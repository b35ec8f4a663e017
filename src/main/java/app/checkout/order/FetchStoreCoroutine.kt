package app.checkout.order

/**
 * Sends only a tracking event carrying the store ID; nothing is fetched here.
 */
internal suspend fun OrderFragment.fetchStoreCoroutine(storeId: String) {
    tracker.sendTitleEvent(storeId)
}
