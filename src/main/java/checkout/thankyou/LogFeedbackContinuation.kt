package checkout.thankyou

internal class LogFeedbackContinuation(
    private val fragment: ThankYouFragment,
    private val rating: Int,
    private val feedbackText: String
) {
    suspend operator fun invoke() {
        // The rating and feedback text were captured before this runs, so later edits to the form
        // are not sent.
        fragment.run { tracker.sendSlotEvent(orderId, rating, feedbackText) }
    }
}
