/*
 * Binds the pre-order feedback dialog's layout, whose root is a LinearLayout. Unlike the gallery
 * bindings, bind only casts the root, and the constructor does the id lookups with no presence
 * check. A view absent from the layout therefore leaves its field null rather than throwing. The
 * inflate overloads follow the same inflate-then-bind path as the other bindings.
 */
package com.quarera.photoprint.walmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quarera.photoprint.walmart.R;

/** View binding of fragment_preorder_feedback.xml (pre-order feedback dialog: free text and optional e-mail). */
public final class FragmentPreorderFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The gallery binding types this id as RelativeLayout, but here it is a FrameLayout. The cast
     * happens when findViewById's generic result is assigned, so a mismatch throws
     * ClassCastException during construction.
     */
    @NonNull
    public final FrameLayout feedbackCloseContainerLayout;
    @NonNull
    public final EditText feedbackMessageEditText;
    /**
     * feedbackInput is the same view as feedbackMessageEditText, found by the same id, so text set
     * through one name is read through the other.
     */
    @NonNull
    public final EditText feedbackInput;
    @NonNull
    public final EditText feedbackEmailEditText;
    /**
     * emailInput likewise holds the same view as feedbackEmailEditText.
     */
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final TextView feedbackSubmitTextView;
    @NonNull
    public final TextView applicationVersionTextView;

    private FragmentPreorderFeedbackBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.feedbackCloseContainerLayout = rootView.findViewById(R.id.feedbackCloseContainerLayout);
        this.feedbackMessageEditText = rootView.findViewById(R.id.feedbackMessageEditText);
        this.feedbackInput = rootView.findViewById(R.id.feedbackMessageEditText);
        this.feedbackEmailEditText = rootView.findViewById(R.id.feedbackEmailEditText);
        this.emailInput = rootView.findViewById(R.id.feedbackEmailEditText);
        this.feedbackSubmitTextView = rootView.findViewById(R.id.feedbackSubmitTextView);
        this.applicationVersionTextView = rootView.findViewById(R.id.applicationVersionTextView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPreorderFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreorderFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent; the view handed to bind is always the
        // inflated root.
        View root = inflater.inflate(R.layout.fragment_preorder_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPreorderFeedbackBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout fails here with ClassCastException.
        return new FragmentPreorderFeedbackBinding((LinearLayout) rootView);
    }
}
