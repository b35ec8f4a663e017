package jc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.quarera.photoprint.walmart.R;

/** View binding of layout fragment_welcome_step_two (WelcomeStepTwoFragment). */
public final class FragmentWelcomeStepTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton completedButton;

  @NonNull
  public final TextView termsOfUseAndPrivacyPolicyTwoTextView;

  private FragmentWelcomeStepTwoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton completedButton,
      @NonNull TextView termsOfUseAndPrivacyPolicyTwoTextView) {
    this.rootView = rootView;
    this.completedButton = completedButton;
    this.termsOfUseAndPrivacyPolicyTwoTextView = termsOfUseAndPrivacyPolicyTwoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welcome_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeStepTwoBinding bind(@NonNull View rootView) {
    int id = R.id.completedButton;
    MaterialButton completedButton = ViewBindings.findChildViewById(rootView, id);
    if (completedButton != null) {
      id = R.id.termsOfUseAndPrivacyPolicyTwoTextView;
      TextView termsOfUseAndPrivacyPolicyTwoTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseAndPrivacyPolicyTwoTextView != null) {
        return new FragmentWelcomeStepTwoBinding((LinearLayout) rootView, completedButton,
            termsOfUseAndPrivacyPolicyTwoTextView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
