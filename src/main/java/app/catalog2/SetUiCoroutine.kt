/*
 * Suspending callable that sends the tracker's timer event for the given catalog fragment.
 */
package app.catalog2

internal class SetUiCoroutine(
    private val fragment: CatalogFragment
) {
    suspend operator fun invoke() {
        fragment.tracker.sendTimerEvent()
    }
}
