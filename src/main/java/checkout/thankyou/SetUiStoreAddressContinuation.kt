/*
 * Sends a skip event through the fragment's tracker. It can be called directly or as a function
 * taking a CoroutineScope, and both paths do the same work.
 */
package checkout.thankyou

internal class SetUiStoreAddressContinuation internal constructor(private val fragment: ThankYouFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * The completion argument is ignored, so this matches the primary constructor.
     */
    constructor(fragment: ThankYouFragment, completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.tracker.sendSkipEvent()
    }
}
