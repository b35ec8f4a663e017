/*
 * Sends a pause event through the fragment's tracker when invoked.
 */
package checkout.thankyou

internal class SetUiPaymentContinuation internal constructor(private val fragment: ThankYouFragment) {

    suspend operator fun invoke() {
        fragment.tracker.sendPauseEvent()
    }
}
