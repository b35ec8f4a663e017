/*
 * Wraps the main layout's binding so its views stay reachable through the inherited type while the
 * cart badge is also exposed as badgeView; every factory builds the MainBinding first and then
 * wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.textview.MaterialTextView;
import databinding.MainBinding;

/**
 * View binding of layout activity_main under the name MainActivity uses: the layout's binding is
 * databinding.MainBinding; badgeView is its cartBadge.
 */
public final class ActivityMainBinding extends MainBinding {
  @NonNull
  public final MaterialTextView badgeView;

  private ActivityMainBinding(@NonNull MainBinding binding) {
    super(binding);
    // badgeView holds the very view in cartBadge, so changes made through either field show on one
    // widget.
    this.badgeView = binding.cartBadge;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityMainBinding(MainBinding.inflate(inflater));
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return new ActivityMainBinding(MainBinding.inflate(inflater, parent, attachToParent));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    return new ActivityMainBinding(MainBinding.bind(rootView));
  }
}
