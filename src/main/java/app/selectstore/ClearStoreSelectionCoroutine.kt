package app.selectstore

suspend fun clearStoreSelection(fragment: SelectStoreFragment) {
    // Only the launch tracking event is sent here; no selection state is changed.
    fragment.tracker.sendLaunchEvent()
}

/** [clearStoreSelection] as a coroutine block, as the current-location click launches it. */
class ClearStoreSelectionCoroutine(
    private val fragment: SelectStoreFragment,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = clearStoreSelection(fragment)
}
