/*
 * A suspend function that sends the tracker's fetch event, so callers must be in a coroutine.
 */
package ui.gallery

internal suspend fun sendStateLayoutFetchEvent(fragment: GalleryFragment) {
    fragment.tracker.sendFetchEvent()
}
