/*
 * Coroutine step that only sends a start event through the fragment's tracker.
 */
package ui.gallery

class InitRecyclerViewCoroutine(private val fragment: GalleryFragment) {

    suspend operator fun invoke() {
        fragment.tracker.sendStartEvent()
    }
}
