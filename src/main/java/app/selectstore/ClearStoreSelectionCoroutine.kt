package app.selectstore

suspend fun clearStoreSelection(fragment: SelectStoreFragment) {
    // Only the launch tracking event is sent here; no selection state is changed.
    fragment.tracker.sendLaunchEvent()
}
