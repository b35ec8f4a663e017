/*
 * Forwards the stored hint name and value to the tracker as an account event.
 */
package ui.gallery

class LogSquareConversionHintCloseCoroutine(private val fragment: GalleryFragment, private val hintName: String, private val hintValue: String) {

    suspend operator fun invoke() {
        fragment.tracker.sendAccountEvent(hintName, hintValue)
    }
}
