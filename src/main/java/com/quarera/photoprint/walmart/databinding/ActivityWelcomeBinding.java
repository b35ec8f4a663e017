/*
 * Gives typed access to the welcome screen's layout. inflate builds the view tree and hands its
 * root to bind; getRoot returns that same FrameLayout.
 */
package com.quarera.photoprint.walmart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quarera.photoprint.walmart.R;

/** View binding of layout activity_welcome (WelcomeActivity). */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerView;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but attachToRoot is false, so the call returns the
    // layout's own root; attaching by hand keeps bind receiving that root.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is itself the fragment container, so both fields hold one FrameLayout instance.
    FrameLayout fragmentContainerView = (FrameLayout) rootView;
    return new ActivityWelcomeBinding((FrameLayout) rootView, fragmentContainerView);
  }
}
