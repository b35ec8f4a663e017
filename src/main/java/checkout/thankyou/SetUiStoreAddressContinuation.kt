package checkout.thankyou

internal class SetUiStoreAddressContinuation internal constructor(private val fragment: ThankYouFragment) {

    suspend operator fun invoke() {
        // Only sends the skip event; no views are touched here.
        fragment.tracker.sendSkipEvent()
    }
}
