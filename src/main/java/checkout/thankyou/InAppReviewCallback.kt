/*
 * Handles the result of an in-app review attempt on the thank-you screen. On success it hides the
 * rating and feedback views, shows the thanks text and launches LogFeedbackContinuation with the
 * rating and feedback. On failure it opens the app's review link through the fragment's
 * navigationManager.
 */
package checkout.thankyou

import android.widget.RatingBar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.ThankYouBinding
import app.image.launchOnUi
import app.logging.Features

internal class InAppReviewCallback(
    private val bindings: ThankYouBinding,
    private val fragment: ThankYouFragment,
    private val ratingBar: RatingBar,
    private val rating: Float
) : (Boolean) -> Unit {

    override operator fun invoke(isSuccessful: Boolean) {
        if (isSuccessful) {
            Features.logDebug("inAppReview: is successful")

            bindings.thankYouTitleView.isGone = true
            bindings.thankYouStoreAddressContainerLayout.isGone = true
            ratingBar.isGone = true
            bindings.thankYouRateExperienceTextView.isGone = true
            bindings.thankYouFeedbackEditText.isGone = true
            bindings.thanksTextView.isVisible = true

            // Hiding the edit text does not clear it, so the typed feedback is still readable
            // here.
            val feedbackText = bindings.thankYouFeedbackEditText.text.toString()

            // toInt truncates the rating, so 4.5 is sent as 4.
            fragment.launchOnUi { LogFeedbackContinuation(fragment, rating.toInt(), feedbackText)() }
        } else {
            Features.logDebug("inAppReview: is not successful")

            fragment.navigationManager.openReview(
                fragment.requireActivity(),
                fragment.app.reviewLink()
            )
        }
    }
}
