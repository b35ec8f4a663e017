/*
 * Reacts to a star rating on the thank-you screen by choosing between two follow-ups. A rating of
 * up to 4 turns the layout into a written-feedback form whose submit button carries an
 * ActionClickListener. A higher rating logs the rating with empty feedback and starts the in-app
 * review flow.
 */
package checkout.thankyou;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import app.image.FragmentExtensionsKt;
import app.review.ReviewLauncher;

import com.google.android.material.button.MaterialButton;
import com.quarera.photoprint.walmart.R;

import app.databinding.ThankYouBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ThankYouRatingListener implements RatingBar.OnRatingBarChangeListener {
    
    @Override
    public final void onRatingChanged(RatingBar ratingBar, float stars, boolean fromUser) {
        
        ThankYouBinding binding = this.binding;
        ThankYouFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(binding, "$this_requireBinding");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // fromUser is not checked, so any change of the bar reaches this logic. Ratings 0 through
        // 4 inclusive, such as 3.5, take the feedback branch; 4.5 or 5 take the review branch.
        double rating = stars;
        if (rating >= 0.0 && rating <= 4.0) {
            // Replaces the store address with a feedback prompt and input; 8 and 0 are View.GONE
            // and View.VISIBLE.
            View thankYouStoreAddressContainerLayout = binding.thankYouStoreAddressContainerLayout;
            Intrinsics.checkNotNullExpressionValue(thankYouStoreAddressContainerLayout, "thankYouStoreAddressContainerLayout");
            thankYouStoreAddressContainerLayout.setVisibility(8);
            TextView rateExperienceTextView = binding.thankYouRateExperienceTextView;
            rateExperienceTextView.setText(fragment.getString(R.string.thank_you_feedback));
            EditText feedbackEditText = binding.thankYouFeedbackEditText;
            feedbackEditText.setVisibility(0);
            feedbackEditText.setHint(fragment.getString(R.string.thank_you_feedback_hint));
            
            Intrinsics.checkNotNullExpressionValue(ratingBar, "ratingBar");
            ratingBar.setVisibility(8);
            
            MaterialButton submitButton = binding.thankYouSubmitButton;
    
            submitButton.setVisibility(0);
    
            // The listener captures the rating now, so the submit click logs this value even
            // though the bar is hidden by then.
            submitButton.setOnClickListener(new ActionClickListener(fragment, submitButton, ratingBar, binding, stars));
        } else {
            final int ratingInt = (int) stars;
            String feedback = "";
            // Logging starts before the review flow, with an empty feedback string and the rating
            // truncated to an int.
            FragmentExtensionsKt.launchOnUi(fragment, new LogFeedbackContinuation(fragment, ratingInt, feedback, null));
            ReviewLauncher reviewLauncher = fragment.getHostActivity().getInAppReviewManager();
            // An unset review manager is reported as an uninitialized Kotlin property; the throw
            // null after it never runs and only ends the branch.
            if (reviewLauncher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inAppReviewManager");
                throw null;
            }
            
            reviewLauncher.launch(fragment.requireActivity(), new InAppReviewCallback(binding, fragment, ratingBar, stars));
        }
    }
    
    public final ThankYouBinding binding;
    public final ThankYouFragment fragment;
    
    public ThankYouRatingListener(final ThankYouBinding binding, final ThankYouFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }
}
