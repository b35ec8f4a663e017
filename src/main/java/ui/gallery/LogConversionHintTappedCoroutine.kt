/*
 * Forwards the stored hint name and value to the tracker as a search event.
 */
package ui.gallery

class LogConversionHintTappedCoroutine(private val fragment: GalleryFragment, private val hintName: String, private val hintValue: String) {

    suspend operator fun invoke() {
        fragment.tracker.sendSearchEvent(hintName, hintValue)
    }
}
