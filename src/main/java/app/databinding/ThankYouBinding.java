/*
 * Binds the thank-you layout, finding each view once by id against the root LinearLayout: the
 * close container, title and thanks text, store address rows, rating bar, feedback field and
 * submit button. The rating bar is reachable under two names, and both inflate overloads end in
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.quarera.photoprint.walmart.R;

/** View binding of fragment_thank_you.xml (thank-you screen: pickup store address, rating, written feedback). */
public final class ThankYouBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout thankYouCloseContainerLayout;
    @NonNull
    public final TextView thankYouTitleView;
    @NonNull
    public final TextView thanksTextView;
    @NonNull
    public final LinearLayout thankYouPickupStoreAddressContainerLayout;
    @NonNull
    public final LinearLayout thankYouStoreAddressContainerLayout;
    @NonNull
    public final TextView thankYouStoreStreetAddressTextView;
    @NonNull
    public final TextView thankYouStoreCityAndZipCodeTextView;
    @NonNull
    public final TextView thankYouRateExperienceTextView;
    @NonNull
    public final RatingBar thankYouRateExperienceRatingBar;
    /**
     * Second name for the rating bar; the constructor looks up the same id as for
     * thankYouRateExperienceRatingBar, so both fields hold one RatingBar.
     */
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final EditText thankYouFeedbackEditText;
    @NonNull
    public final LinearLayout thankYouSendFeedbackButtonContainer;
    @NonNull
    public final MaterialButton thankYouSubmitButton;

    private ThankYouBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.thankYouCloseContainerLayout = rootView.findViewById(R.id.thankYouCloseContainerLayout);
        this.thankYouTitleView = rootView.findViewById(R.id.thankYouTitleView);
        this.thanksTextView = rootView.findViewById(R.id.thanksTextView);
        this.thankYouPickupStoreAddressContainerLayout = rootView.findViewById(R.id.thankYouPickupStoreAddressContainerLayout);
        this.thankYouStoreAddressContainerLayout = rootView.findViewById(R.id.thankYouStoreAddressContainerLayout);
        this.thankYouStoreStreetAddressTextView = rootView.findViewById(R.id.thankYouStoreStreetAddressTextView);
        this.thankYouStoreCityAndZipCodeTextView = rootView.findViewById(R.id.thankYouStoreCityAndZipCodeTextView);
        this.thankYouRateExperienceTextView = rootView.findViewById(R.id.thankYouRateExperienceTextView);
        this.thankYouRateExperienceRatingBar = rootView.findViewById(R.id.thankYouRateExperienceRatingBar);
        this.ratingBar = rootView.findViewById(R.id.thankYouRateExperienceRatingBar);
        this.thankYouFeedbackEditText = rootView.findViewById(R.id.thankYouFeedbackEditText);
        this.thankYouSendFeedbackButtonContainer = rootView.findViewById(R.id.thankYouSendFeedbackButtonContainer);
        this.thankYouSubmitButton = rootView.findViewById(R.id.thankYouSubmitButton);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout the binding was built on.
        return rootView;
    }

    @NonNull
    public static ThankYouBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root: no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the parent, if any, only shapes the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.fragment_thank_you, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThankYouBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a LinearLayout.
        return new ThankYouBinding((LinearLayout) rootView);
    }
}
