package app.checkout.order

/**
 * Sends only a tracking event carrying the store ID; nothing is fetched here.
 */
internal suspend fun OrderFragment.fetchStoreCoroutine(storeId: String) {
    tracker.sendTitleEvent(storeId)
}

/** [fetchStoreCoroutine] as a coroutine block, as the select-store click launches it. */
class FetchStoreCoroutine(
    private val fragment: OrderFragment,
    private val storeId: String,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.fetchStoreCoroutine(storeId)
}
