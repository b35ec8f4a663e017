/*
 * Suspending job that sends the resume event through the fragment's tracker.
 */
package app.cart5

class SetupUiJob(private val fragment: CartFragment) {
    suspend fun execute() {
        fragment.tracker.sendResumeEvent()
    }
}
