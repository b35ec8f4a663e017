/*
 * Sends the rating and feedback text for the fragment's orderId through tracker.sendSlotEvent;
 * both invoke forms make the same call.
 */
package checkout.thankyou

internal class LogFeedbackContinuation(
    private val fragment: ThankYouFragment,
    private val rating: Int,
    private val feedbackText: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * The completion argument is ignored, so this matches the primary constructor.
     */
    constructor(fragment: ThankYouFragment, rating: Int, feedbackText: String, completion: kotlin.coroutines.Continuation<*>?) :
        this(fragment, rating, feedbackText)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.run { tracker.sendSlotEvent(orderId, rating, feedbackText) }
    }
}
